// Stand-in for the game's Matrix4f.
package com.mojang.math;

public class Matrix4f {
}

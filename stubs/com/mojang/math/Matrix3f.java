// Stand-in for the game's Matrix3f.
package com.mojang.math;

public class Matrix3f {
}

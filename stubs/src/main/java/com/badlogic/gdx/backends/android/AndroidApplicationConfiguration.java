/*
 * Stand-in for libGDX's Android backend configuration (see AndroidApplication): the game starts
 * with the defaults, so it holds no settings.
 */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}

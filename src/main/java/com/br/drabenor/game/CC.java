/*
 * Holds process-wide public static settings, counters and flags that any class can read or change,
 * plus a helper that draws a random integer in a closed range.
 */
package com.br.drabenor.game;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class CC {

    public static ArrayList<String> moreIMG;
    public static ArrayList<String> moreId;
    public static int moreTotal = 0;
    public static ArrayList<String> splashIMG;
    public static boolean fetchPending = true;
    public static int splashTotal = 0;

    public static int temp = 0;
    public static int counter = 0;
    public static int startAd = 0;
    public static int minBig = 7;
    public static int maxBig = 9;
    public static boolean flag1 = true;
    public static boolean flag2 = true;
    public static boolean flag = true;

    public static int randInt(int min, int max) {

        Random rand = new Random();
        // nextInt(max - min + 1) yields 0 to max - min, and adding min shifts that to min..max
        // inclusive; for randInt(7, 9), nextInt(3) gives 0..2, so the result is 7, 8 or 9. If max
        // is below min the bound is not positive and nextInt throws IllegalArgumentException.
        int randomNum = rand.nextInt((max - min) + 1) + min;
        Log.d(" random value", randomNum + "");
        return randomNum;
    }

    public static int myCounter = 0;
    public static int countadd = 0;
    public static int appnextcounter = 2;
    public static int cnt = 1;
    public static int oncreatecounter = 1;

    public static int cntgom = 0;
    public static int cntpg = 0;
    public static int cntrog = 0;
    public static int cntabout = 0;
    public static class Extra {

        public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
    }
}

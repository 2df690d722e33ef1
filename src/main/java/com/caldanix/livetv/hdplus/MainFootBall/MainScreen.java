/*
 * Holds one process-wide static flag, startedFlag, which starts as true.
 */
package com.caldanix.livetv.hdplus.MainFootBall;

public class MainScreen {

    public static boolean startedFlag = true;
}

package com.solvano.battery.saver.master;

/**
 * State that TimeOut reads and sets. When checTim is 1, TimeOut preselects from "forTimeout" in
 * milliseconds; a choice there sets checTim to 0 and ca to 1.
 */
public class Your_Mode {
	public static int checTim = 0;
	public static int ca = 0;
}

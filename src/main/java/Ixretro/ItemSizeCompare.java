package Ixretro;

import dtos.RunningApp;

import java.util.Comparator;

/**
 * Orders running apps by memory size, largest first.
 */
public class ItemSizeCompare implements Comparator<RunningApp> {

	@Override
	public int compare(RunningApp a, RunningApp b) {
		return Integer.compare(b.getSize(), a.getSize());
	}
}

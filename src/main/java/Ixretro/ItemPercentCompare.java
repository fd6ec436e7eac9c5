package Ixretro;

import dtos.RunningApp;

import java.util.Comparator;

/**
 * Orders running apps by percent, largest first.
 */
public class ItemPercentCompare implements Comparator<RunningApp> {

	@Override
	public int compare(RunningApp a, RunningApp b) {
		return Integer.compare(b.getPercent(), a.getPercent());
	}
}

package dtos;

import android.graphics.drawable.Drawable;

import java.util.Objects;

/**
 * One app in the running and installed lists. Two entries of the same package are equal, so
 * contains() finds an app that is already listed.
 */
public class RunningApp {
	private String pkg;
	private int pid;
	private boolean button;
	private CharSequence lablerunningapp;
	private Drawable icon;
	/**
	 * Memory in kilobytes (total PSS).
	 */
	private int size;
	private int percent;

	public String getPkg() {
		return pkg;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setButton(boolean button) {
		this.button = button;
	}

	public CharSequence getLablerunningapp() {
		return lablerunningapp;
	}

	public void setLablerunningapp(CharSequence lablerunningapp) {
		this.lablerunningapp = lablerunningapp;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RunningApp && Objects.equals(pkg, ((RunningApp) o).pkg);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(pkg);
	}
}

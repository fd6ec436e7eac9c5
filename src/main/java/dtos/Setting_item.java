package dtos;

/**
 * One row of the settings screen: its title and, for rows 0-6, whether its option is on.
 */
public class Setting_item {
	public String title;
	public boolean ischecked;

	public Setting_item(String title, boolean ischecked) {
		this.title = title;
		this.ischecked = ischecked;
	}
}

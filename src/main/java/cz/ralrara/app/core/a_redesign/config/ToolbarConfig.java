/*
 * Holds what a toolbar shows: a title, a logo resource id, a menu resource id and an icon.
 */
package cz.ralrara.app.core.a_redesign.config;

import cz.ralrara.app.enums.ToolbarIcon;

public class ToolbarConfig {

	public String title;
	public int logoId;
	public int menuId;
	public ToolbarIcon icon;

	public ToolbarConfig(String title, int logo, ToolbarIcon toolbarIcon, int menu) {
		this.title = title;
		logoId = logo;
		this.icon = toolbarIcon;
		menuId = menu;
	}

	public ToolbarConfig(String title, ToolbarIcon icon) {
		this.icon = ToolbarIcon.NONE;
		this.title = title;
		this.icon = icon;
	}

	/**
	 * Here and in the logo-only constructor the icon is ToolbarIcon.NONE, and the unset ids stay
	 * 0.
	 */
	public ToolbarConfig(String title) {
		icon = ToolbarIcon.NONE;
		this.title = title;
	}

	public ToolbarConfig(int logo) {
		this.icon = ToolbarIcon.NONE;
		logoId = logo;
	}
}

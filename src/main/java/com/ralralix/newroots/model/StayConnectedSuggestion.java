/*
 * Holds a suggestion's title, image resource id and a Class object, all set at construction and
 * replaceable through setters, with no checks on any of them.
 */
package com.ralralix.newroots.model;

public class StayConnectedSuggestion {

	private String title;
	private int imageId;
	/**
	 * A raw Class type, so a class object of any kind is accepted.
	 */
	private Class activityClass;

	public StayConnectedSuggestion(String title, int imageId, Class activityClass) {
		this.title = title;
		this.imageId = imageId;
		this.activityClass = activityClass;
	}

	public Class getActivityClass() {
		return activityClass;
	}

	public int getImageId() {
		return imageId;
	}

	public String getTitle() {
		return title;
	}

	public void setActivityClass(Class activityClass) {
		this.activityClass = activityClass;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

package com.ralralix.newroots.model;

/**
 * A class for specific feeling in a self-assessment procedure.
 * It has icon representation and a current level value.
 */
public class SelfAssessmentFeeling {

	private int iconId;
	private int levelId;

	public SelfAssessmentFeeling(int iconId) {
		this.iconId = iconId;
		// Every new feeling starts without a level, so callers must handle -1 before using the
		// level as a resource id.
		this.levelId = -1;
	}

	/**
	 *
	 * @return identifier for an icon resource
	 * @see R.drawable
	 */
	public int getIconId() {
		return iconId;
	}

	/**
	 * @return identifier for a level resource, -1 if none is set
	 */
	public int getLevelId() {
		return levelId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

}

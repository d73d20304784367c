package com.ralralix.newroots.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * One self-assessment score with the moment it was taken, stored by OrmLite.
 */
@DatabaseTable
public class SelfAssessmentResult {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int score;
	@DatabaseField
	private Date date;

	/**
	 * OrmLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public SelfAssessmentResult() {
	}

	public SelfAssessmentResult(int score, Date date) {
		this.score = score;
		this.date = date;
	}

	public Date getDate() {
		return date;
	}

	public int getScore() {
		return score;
	}

}

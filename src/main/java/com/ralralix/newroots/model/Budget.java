/*
 * Maps one budget record to an OrmLite table: five float amounts (rent, bills, food, transport and
 * other) and a date kept as a plain string, each with a getter and a setter.
 */
package com.ralralix.newroots.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Budget {

	/**
	 * Assigned by the database on insert, so it stays 0 on objects built with the full constructor
	 * until they are saved.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private float rent;
	@DatabaseField
	private float bills;
	@DatabaseField
	private float food;
	@DatabaseField
	private float transport;
	@DatabaseField
	private float other;
	/**
	 * Stored as text, and no date format is checked here.
	 */
	@DatabaseField
	private String date;

	/**
	 * The no-argument constructor lets OrmLite instantiate rows when it reads them back.
	 */
	public Budget() {
	}

	public Budget(float rent, float bills, float food, float transport, float other, String date) {
		this.rent = rent;
		this.bills = bills;
		this.food = food;
		this.transport = transport;
		this.other = other;
		this.date = date;
	}

	public float getBills() {
		return bills;
	}

	public String getDate() {
		return date;
	}

	public float getFood() {
		return food;
	}

	public int getId() {
		return id;
	}

	public float getOther() {
		return other;
	}

	public float getRent() {
		return rent;
	}

	public float getTransport() {
		return transport;
	}

	public void setBills(float bills) {
		this.bills = bills;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setFood(float food) {
		this.food = food;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOther(float other) {
		this.other = other;
	}

	public void setRent(float rent) {
		this.rent = rent;
	}

	public void setTransport(float transport) {
		this.transport = transport;
	}

}

/*
 * Keeps one support contact's name and phone as an OrmLite row; the database assigns the id on
 * create, and the empty constructor lets OrmLite rebuild rows it reads.
 */
package com.ralralix.newroots.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A personal support contact, stored by OrmLite.
 */
@DatabaseTable
public class NewRootContact {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String phone;

	public NewRootContact() {
	}

	public NewRootContact(String name, String phone) {
		this.name = name;
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

}

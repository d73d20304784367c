/*
 * Holds a checklist item's name, shop and price as an OrmLite row that can also travel in a
 * Parcel, id included, so the row keeps its database identity after the hand-off.
 */
package com.ralralix.newroots.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A checklist product, stored by OrmLite. Parcelable so the checklist can hand a row to
 * AddProductActivity, which updates that same row by its id.
 */
@DatabaseTable
public class Product implements Parcelable {

	/**
	 * Set by the database on create and otherwise only restored from a Parcel, since no setter
	 * exists.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String shop;
	@DatabaseField
	private float price;

	public Product() {
	}

	public Product(String name, String shop, float price) {
		this.name = name;
		this.shop = shop;
		this.price = price;
	}

	/**
	 * Reads id, name, shop, then price in the order writeToParcel writes them; reordering one side
	 * alone would put values in the wrong fields.
	 */
	private Product(Parcel in) {
		id = in.readInt();
		name = in.readString();
		shop = in.readString();
		price = in.readFloat();
	}

	public static final Creator<Product> CREATOR = new Creator<Product>() {
		@Override
		public Product createFromParcel(Parcel in) {
			return new Product(in);
		}

		@Override
		public Product[] newArray(int size) {
			return new Product[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(shop);
		dest.writeFloat(price);
	}

	public String getName() {
		return name;
	}

	public float getPrice() {
		return price;
	}

	public String getShop() {
		return shop;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setShop(String shop) {
		this.shop = shop;
	}

}

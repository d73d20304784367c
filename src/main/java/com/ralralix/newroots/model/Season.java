/*
 * Holds seasonal produce as plain nested objects. A Season has a name, a months string and a list
 * of FruitVegetable entries. Each FruitVegetable has a name and a list of FruitVegetableDetails,
 * which carry only a name. Nothing is persisted or validated.
 */
package com.ralralix.newroots.model;

import java.util.ArrayList;

/**
 * This class aims to store information about which fruits and vegetables you can find in
 * different seasons.
 */
public class Season {

	/**
	 * Season can include some vegetables and fruits
	 */
	public static class FruitVegetable {

		public static class FruitVegetableDetails {

			private String name;

			public FruitVegetableDetails(String name) {
				this.name = name;
			}

			public String getName() {
				return  name;
			}

			public void setName(String name) {
				this.name = name;
			}

		}

		private String name;
		/**
		 * The list passed in is stored as is, so changes made through the caller's reference or
		 * through the getter show up here.
		 */
		private ArrayList<FruitVegetableDetails> fruitVegetableDetailsArray;

		public FruitVegetable(String name, ArrayList<FruitVegetableDetails> fruitVegetableDetailsArray) {
			this.name = name;
			this.fruitVegetableDetailsArray = fruitVegetableDetailsArray;
		}

		public ArrayList<FruitVegetableDetails> getFruitVegetableDetailsArray() {
			return fruitVegetableDetailsArray;
		}

		public String getName() {
			return name;
		}

		public void setFruitVegetableDetailsArray(ArrayList<FruitVegetableDetails> fruitVegetableDetailsArray) {
			this.fruitVegetableDetailsArray = fruitVegetableDetailsArray;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	private String name;
	private String months;
	/**
	 * Kept by reference like the inner lists. The months text is free-form and has no setter, so
	 * it is fixed at construction.
	 */
	private ArrayList<FruitVegetable> fruitVegetables;

	public Season(String name, String months, ArrayList<FruitVegetable> fruitVegetables) {
		this.name = name;
		this.months = months;
		this.fruitVegetables = fruitVegetables;
	}

	public ArrayList<FruitVegetable> getFruitVegetables() {
		return fruitVegetables;
	}

	public String getMonths() {
		return months;
	}

	public String getName() {
		return name;
	}

	public void setFruitVegetables(ArrayList<FruitVegetable> fruitVegetables) {
		this.fruitVegetables = fruitVegetables;
	}

	public void setName(String name) {
		this.name = name;
	}

}

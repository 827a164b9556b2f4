/*
 * Supplies Canada's tipping guide as Android resource IDs: its flag, name and summary, five
 * tipping places with matching notes, and a verdict that tipping is required.
 */
package com.obbemex.tipandsplit.tipping_info;

import com.obbemex.R;

import java.util.ArrayList;
import java.util.List;

public class Canada implements CountryDetails {

	private static Canada canada = null;

	/**
	 * Creates the instance when it is first requested and reuses it on every later call.
	 */
	public static Canada getInstance() {
		if (canada == null) {
			canada = new Canada();
		}
		return canada;
	}

	@Override
	public int flagImageResId() {
		return R.drawable.flag_canada;
	}

	@Override
	public int countryName() {
		return R.string.canada;
	}

	@Override
	public int summary() {
		return R.string.summary_canada;
	}

	@Override
	public List<Integer> tippingPlaces() {
		List<Integer> list = new ArrayList<>();
		list.add(R.string.restaurants);
		list.add(R.string.bars);
		list.add(R.string.hotel_staff);
		list.add(R.string.taxi_drivers);
		list.add(R.string.tour_guides);
		return list;
	}

	@Override
	public List<Integer> tippingPlaceInfo() {
		// Notes follow tippingPlaces position by position, so index 4 gives tour guides in both
		// lists. A fresh ArrayList is built on each call.
		List<Integer> list = new ArrayList<>();
		list.add(R.string.tipping_info_restaurants_canada);
		list.add(R.string.tipping_info_bars_canada);
		list.add(R.string.tipping_info_hotel_staff_canada);
		list.add(R.string.tipping_info_taxi_drivers_canada);
		list.add(R.string.tipping_info_tour_guides_canada);
		return list;
	}

	@Override
	public int tippingRequirement() {
		return R.string.tipping_required;
	}
}

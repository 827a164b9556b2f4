/*
 * Supplies Mexico's tipping guide as Android resource IDs: its flag, name and summary, five
 * tipping places including bars with one note each, and a verdict that tipping is required.
 */
package com.obbemex.tipandsplit.tipping_info;

import com.obbemex.R;

import java.util.ArrayList;
import java.util.List;

public class Mexico implements CountryDetails {

	private static Mexico mexico = null;

	/**
	 * Creates the instance on the first call and returns the same one on every later call.
	 */
	public static Mexico getInstance() {
		if (mexico == null) {
			mexico = new Mexico();
		}
		return mexico;
	}

	@Override
	public int flagImageResId() {
		return R.drawable.flag_mexico;
	}

	@Override
	public int countryName() {
		return R.string.mexico;
	}

	@Override
	public int summary() {
		return R.string.summary_mexico;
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
		// Notes line up with tippingPlaces index by index, for example index 1 is bars. Each call
		// builds a new list, so callers can change it without side effects.
		List<Integer> list = new ArrayList<>();
		list.add(R.string.tipping_info_restaurants_mexico);
		list.add(R.string.tipping_info_bars_mexico);
		list.add(R.string.tipping_info_hotel_staff_mexico);
		list.add(R.string.tipping_info_taxi_drivers_mexico);
		list.add(R.string.tipping_info_tour_guides_mexico);
		return list;
	}

	@Override
	public int tippingRequirement() {
		return R.string.tipping_required;
	}

}

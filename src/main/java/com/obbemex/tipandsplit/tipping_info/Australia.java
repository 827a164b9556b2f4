/*
 * Supplies Australia's tipping guide as Android resource IDs: its flag, name and summary, three
 * tipping places with one note each, and a tipping-not-required verdict.
 */
package com.obbemex.tipandsplit.tipping_info;

import com.obbemex.R;

import java.util.ArrayList;
import java.util.List;

public class Australia implements CountryDetails {

	private static Australia australia = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static Australia getInstance() {
		if (australia == null) {
			australia = new Australia();
		}
		return australia;
	}

	@Override
	public int flagImageResId() {
		return R.drawable.flag_australia;
	}

	@Override
	public int countryName() {
		return R.string.australia;
	}

	@Override
	public int summary() {
		return R.string.summary_australia;
	}

	@Override
	public List<Integer> tippingPlaces() {
		List<Integer> list = new ArrayList<>();
		list.add(R.string.restaurants);
		list.add(R.string.hotel_staff);
		list.add(R.string.taxi_drivers);
		return list;
	}

	@Override
	public List<Integer> tippingPlaceInfo() {
		// Notes keep the order of tippingPlaces, so index 1 pairs hotel staff with its note. Both
		// lists are built fresh on each call.
		List<Integer> list = new ArrayList<>();
		list.add(R.string.tipping_info_restaurants_australia);
		list.add(R.string.tipping_info_hotel_staff_australia);
		list.add(R.string.tipping_info_taxi_drivers_australia);
		return list;
	}

	@Override
	public int tippingRequirement() {
		return R.string.tipping_not_required;
	}

}

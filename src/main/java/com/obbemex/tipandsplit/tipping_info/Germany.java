/*
 * Supplies Germany's tipping guide as Android resource IDs: its flag, name and summary, four
 * tipping places with one note each, and a verdict that tipping is partly required.
 */
package com.obbemex.tipandsplit.tipping_info;

import com.obbemex.R;

import java.util.ArrayList;
import java.util.List;

public class Germany implements CountryDetails {

	private static Germany germany = null;

	/**
	 * Creates the instance on the first call and reuses it for every later call.
	 */
	public static Germany getInstance() {
		if (germany == null) {
			germany = new Germany();
		}
		return germany;
	}

	@Override
	public int flagImageResId() {
		return R.drawable.flag_germany;
	}

	@Override
	public int countryName() {
		return R.string.germany;
	}

	@Override
	public int summary() {
		return R.string.summary_germany;
	}

	@Override
	public List<Integer> tippingPlaces() {
		List<Integer> list = new ArrayList<>();
		list.add(R.string.restaurants);
		list.add(R.string.hotel_staff);
		list.add(R.string.taxi_drivers);
		list.add(R.string.tour_guides);
		return list;
	}

	@Override
	public List<Integer> tippingPlaceInfo() {
		// Each note matches the place at the same index in tippingPlaces, for example index 0 is
		// restaurants. A fresh list comes back on each call.
		List<Integer> list = new ArrayList<>();
		list.add(R.string.tipping_info_restaurants_germany);
		list.add(R.string.tipping_info_hotel_staff_germany);
		list.add(R.string.tipping_info_taxi_drivers_germany);
		list.add(R.string.tipping_info_tour_guides_germany);
		return list;
	}

	@Override
	public int tippingRequirement() {
		return R.string.tipping_partial_required;
	}

}

/*
 * Supplies Jamaica's tipping guide as Android resource IDs: its flag, name and summary, four
 * tipping places with matching notes, and a verdict that tipping is partly required.
 */
package com.obbemex.tipandsplit.tipping_info;

import com.obbemex.R;

import java.util.ArrayList;
import java.util.List;

public class Jamaica implements CountryDetails {

	private static Jamaica jamaica = null;

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static Jamaica getInstance() {
		if (jamaica == null) {
			jamaica = new Jamaica();
		}
		return jamaica;
	}

	@Override
	public int flagImageResId() {
		return R.drawable.flag_jamaica;
	}

	@Override
	public int countryName() {
		return R.string.jamaica;
	}

	@Override
	public int summary() {
		return R.string.summary_jamaica;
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
		// Notes follow the order of tippingPlaces, so index 3 is tour guides in both lists.
		// Changing one list's order without the other would mismatch them.
		List<Integer> list = new ArrayList<>();
		list.add(R.string.tipping_info_restaurants_jamaica);
		list.add(R.string.tipping_info_hotel_staff_jamaica);
		list.add(R.string.tipping_info_taxi_drivers_jamaica);
		list.add(R.string.tipping_info_tour_guides_jamaica);
		return list;
	}

	@Override
	public int tippingRequirement() {
		return R.string.tipping_partial_required;
	}

}

/*
 * Supplies Spain's tipping guide as Android resource IDs: its flag, name and summary, four tipping
 * places with matching notes, and a verdict that tipping is partly required.
 */
package com.obbemex.tipandsplit.tipping_info;

import com.obbemex.R;

import java.util.ArrayList;
import java.util.List;

public class Spain implements CountryDetails {

	private static Spain spain = null;

	/**
	 * Creates the instance on the first call and hands back that same object afterwards.
	 */
	public static Spain getInstance() {
		if (spain == null) {
			spain = new Spain();
		}
		return spain;
	}

	@Override
	public int flagImageResId() {
		return R.drawable.flag_spain;
	}

	@Override
	public int countryName() {
		return R.string.spain;
	}

	@Override
	public int summary() {
		return R.string.summary_spain;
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
		// Notes keep the order of tippingPlaces, so index 1 pairs hotel staff with its note. A new
		// list is built on each call.
		List<Integer> list = new ArrayList<>();
		list.add(R.string.tipping_info_restaurants_spain);
		list.add(R.string.tipping_info_hotel_staff_spain);
		list.add(R.string.tipping_info_taxi_drivers_spain);
		list.add(R.string.tipping_info_tour_guides_spain);
		return list;
	}

	@Override
	public int tippingRequirement() {
		return R.string.tipping_partial_required;
	}

}

/*
 * Supplies France's tipping guide as Android resource IDs: its flag, name and summary, four
 * tipping places with matching notes, and a verdict that tipping is partly required.
 */
package com.obbemex.tipandsplit.tipping_info;

import com.obbemex.R;

import java.util.ArrayList;
import java.util.List;

public class France implements CountryDetails {

	private static France france = null;

	/**
	 * Creates the instance on the first call and hands back that same object afterwards.
	 */
	public static France getInstance() {
		if (france == null) {
			france = new France();
		}
		return france;
	}

	@Override
	public int flagImageResId() {
		return R.drawable.flag_france;
	}

	@Override
	public int countryName() {
		return R.string.france;
	}

	@Override
	public int summary() {
		return R.string.summary_france;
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
		// Notes keep the order of tippingPlaces, so index 2 pairs taxi drivers with their note.
		// Each call builds a new list.
		List<Integer> list = new ArrayList<>();
		list.add(R.string.tipping_info_restaurants_france);
		list.add(R.string.tipping_info_hotel_staff_france);
		list.add(R.string.tipping_info_taxi_drivers_france);
		list.add(R.string.tipping_info_tour_guides_france);
		return list;
	}

	@Override
	public int tippingRequirement() {
		return R.string.tipping_partial_required;
	}

}

/*
 * Supplies the United States tipping guide as Android resource IDs: its flag, name and summary,
 * five tipping places including pubs with matching notes, and a verdict that tipping is required.
 */
package com.obbemex.tipandsplit.tipping_info;

import com.obbemex.R;

import java.util.ArrayList;
import java.util.List;

public class UnitedStates implements CountryDetails {

	private static UnitedStates unitedStates = null;

	/**
	 * Creates the instance on the first call and reuses that object for every later call.
	 */
	public static UnitedStates getInstance() {
		if (unitedStates == null) {
			unitedStates = new UnitedStates();
		}
		return unitedStates;
	}

	@Override
	public int flagImageResId() {
		return R.drawable.flag_united_states;
	}

	@Override
	public int countryName() {
		return R.string.united_states;
	}

	@Override
	public int summary() {
		return R.string.summary_united_states;
	}

	@Override
	public List<Integer> tippingPlaces() {
		List<Integer> list = new ArrayList<>();
		list.add(R.string.restaurants);
		list.add(R.string.pubs);
		list.add(R.string.hotel_staff);
		list.add(R.string.taxi_drivers);
		list.add(R.string.tour_guides);
		return list;
	}

	@Override
	public List<Integer> tippingPlaceInfo() {
		// Notes follow tippingPlaces position by position, so index 1 is pubs and index 4 is tour
		// guides in both lists. Reordering one list without the other would mismatch them. A new
		// list comes back on each call.
		List<Integer> list = new ArrayList<>();
		list.add(R.string.tipping_info_restaurants_united_states);
		list.add(R.string.tipping_info_pubs_united_states);
		list.add(R.string.tipping_info_hotel_staff_united_states);
		list.add(R.string.tipping_info_taxi_drivers_united_states);
		list.add(R.string.tipping_info_tour_guides_united_states);
		return list;
	}

	@Override
	public int tippingRequirement() {
		return R.string.tipping_required;
	}

}

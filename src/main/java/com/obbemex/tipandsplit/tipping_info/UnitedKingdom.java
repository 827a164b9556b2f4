/*
 * Supplies the United Kingdom's tipping guide as Android resource IDs: its flag, name and summary,
 * five tipping places including pubs with one note each, and a verdict that tipping is partly
 * required.
 */
package com.obbemex.tipandsplit.tipping_info;

import com.obbemex.R;

import java.util.ArrayList;
import java.util.List;

public class UnitedKingdom implements CountryDetails {

	private static UnitedKingdom unitedKingdom = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static UnitedKingdom getInstance() {
		if (unitedKingdom == null) {
			unitedKingdom = new UnitedKingdom();
		}
		return unitedKingdom;
	}

	@Override
	public int flagImageResId() {
		return R.drawable.flag_united_kingdom;
	}

	@Override
	public int countryName() {
		return R.string.united_kingdom;
	}

	@Override
	public int summary() {
		return R.string.summary_united_kingdom;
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
		// Each note sits at the same index as its place in tippingPlaces, so index 1 pairs pubs
		// with the pubs note. Reordering one list without the other would mismatch them. Each call
		// builds a fresh list.
		List<Integer> list = new ArrayList<>();
		list.add(R.string.tipping_info_restaurants_united_kingdom);
		list.add(R.string.tipping_info_pubs_united_kingdom);
		list.add(R.string.tipping_info_hotel_staff_united_kingdom);
		list.add(R.string.tipping_info_taxi_drivers_united_kingdom);
		list.add(R.string.tipping_info_tour_guides_united_kingdom);
		return list;
	}

	@Override
	public int tippingRequirement() {
		return R.string.tipping_partial_required;
	}

}

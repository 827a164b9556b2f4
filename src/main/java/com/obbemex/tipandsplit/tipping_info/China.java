/*
 * Supplies China's tipping guide as Android resource IDs: its flag, name and summary, four tipping
 * places with matching notes, and a tipping-not-required verdict.
 */
package com.obbemex.tipandsplit.tipping_info;

import com.obbemex.R;

import java.util.ArrayList;
import java.util.List;

public class China implements CountryDetails {

	private static China china = null;

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static China getInstance() {
		if (china == null) {
			china = new China();
		}
		return china;
	}

	@Override
	public int flagImageResId() {
		return R.drawable.flag_china;
	}

	@Override
	public int countryName() {
		return R.string.china;
	}

	@Override
	public int summary() {
		return R.string.summary_china;
	}

	@Override
	public List<Integer> tippingPlaces() {
		List<Integer> list = new ArrayList<>();
		list.add(R.string.restaurants_and_bars);
		list.add(R.string.hotel_staff);
		list.add(R.string.taxi_drivers);
		list.add(R.string.tour_guides);
		return list;
	}

	@Override
	public List<Integer> tippingPlaceInfo() {
		// Notes keep the order of tippingPlaces. Index 0 is one combined note for restaurants and
		// bars, because China lists them as a single place.
		List<Integer> list = new ArrayList<>();
		list.add(R.string.tipping_info_restaurant_and_bars_china);
		list.add(R.string.tipping_info_hotel_staff_china);
		list.add(R.string.tipping_info_taxi_drivers_china);
		list.add(R.string.tipping_info_tour_guides_china);
		return list;
	}

	@Override
	public int tippingRequirement() {
		return R.string.tipping_not_required;
	}

}

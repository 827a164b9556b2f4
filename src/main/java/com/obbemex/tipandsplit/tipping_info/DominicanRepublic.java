/*
 * Supplies the Dominican Republic's tipping guide as Android resource IDs: its flag, name and
 * summary, five tipping places with one note each, and a verdict that tipping is partly required.
 */
package com.obbemex.tipandsplit.tipping_info;

import com.obbemex.R;

import java.util.ArrayList;
import java.util.List;

public class DominicanRepublic implements CountryDetails {

	private static DominicanRepublic dominicanRepublic = null;

	/**
	 * Creates the instance on the first call and returns the same object on every later call.
	 */
	public static DominicanRepublic getInstance() {
		if (dominicanRepublic == null) {
			dominicanRepublic = new DominicanRepublic();
		}
		return dominicanRepublic;
	}

	@Override
	public int flagImageResId() {
		return R.drawable.flag_dominican_republic;
	}

	@Override
	public int countryName() {
		return R.string.dominican_republic;
	}

	@Override
	public int summary() {
		return R.string.summary_dominican_republic;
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
		// Notes line up by index with tippingPlaces, for example index 3 is taxi drivers in both
		// lists. Callers get a new list on each call.
		List<Integer> list = new ArrayList<>();
		list.add(R.string.tipping_info_restaurants_dominican_republic);
		list.add(R.string.tipping_info_bars_dominican_republic);
		list.add(R.string.tipping_info_hotel_staff_dominican_republic);
		list.add(R.string.tipping_info_taxi_drivers_dominican_republic);
		list.add(R.string.tipping_info_tour_guides_dominican_republic);
		return list;
	}

	@Override
	public int tippingRequirement() {
		// Uses the same partial-requirement string as France, Germany, Jamaica, Spain and the
		// United Kingdom.
		return R.string.tipping_partial_required;
	}

}

/*
 * Supplies the Bahamas tipping guide as Android resource IDs: its flag, name and summary, five
 * tipping places from restaurants to tour guides with one note each, and a tipping-not-required
 * verdict.
 */
package com.obbemex.tipandsplit.tipping_info;

import com.obbemex.R;

import java.util.ArrayList;
import java.util.List;

public class Bahamas implements CountryDetails {

	private static Bahamas bahamas = null;

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static Bahamas getInstance() {
		if (bahamas == null) {
			bahamas = new Bahamas();
		}
		return bahamas;
	}

	@Override
	public int flagImageResId() {
		return R.drawable.flag_bahamas;
	}

	@Override
	public int countryName() {
		return R.string.bahamas;
	}

	@Override
	public int summary() {
		return R.string.summary_bahamas;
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
		// Each note sits at the same index as its place in tippingPlaces, for example index 1 is
		// bars in both lists. Each call returns a new list.
		List<Integer> list = new ArrayList<>();
		list.add(R.string.tipping_info_restaurants_bahamas);
		list.add(R.string.tipping_info_bars_bahamas);
		list.add(R.string.tipping_info_hotel_staff_bahamas);
		list.add(R.string.tipping_info_taxi_drivers_bahamas);
		list.add(R.string.tipping_info_tour_guides_bahamas);
		return list;
	}

	@Override
	public int tippingRequirement() {
		return R.string.tipping_not_required;
	}

}

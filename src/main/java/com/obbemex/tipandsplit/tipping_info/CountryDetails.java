/*
 * Per-country tipping data as Android resource IDs, with parallel lists of places and notes.
 */
package com.obbemex.tipandsplit.tipping_info;

import java.util.List;

public interface CountryDetails {

	int flagImageResId();

	int countryName();

	int summary();

	List<Integer> tippingPlaces();

	List<Integer> tippingPlaceInfo();

	int tippingRequirement();
}

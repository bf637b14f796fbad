package com.galvibex.effectsoftware.data.response.house;

import com.galvibex.effectsoftware.data.response.SecondAreaSearchResponse;

/**
 * 录入二手房，
 */
public class SecondHouseCreateInfo extends SecondAreaSearchResponse {
}

/*
 * Entry point that runs at mod startup and only logs an initialization message through the shared
 * LOGGER, which the client code also uses for error reporting.
 */
package com.example.bowcharge;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BowCharge implements ModInitializer {
	public static final String MOD_ID = "bowcharge";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("BowCharge initialized.");
	}
}

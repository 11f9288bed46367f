/*
 * Fabric mod entry point whose start only loads BelbeLorConfig; the tests rely on each
 * onInitialize call reloading it.
 */
package com.belbelor;

import com.belbelor.config.BelbeLorConfig;

import net.fabricmc.api.ModInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BelbeLor implements ModInitializer {
  public static final Logger LOGGER = LoggerFactory.getLogger("belbelor");

  @Override
  public void onInitialize() {
    BelbeLorConfig.load();
  }
}

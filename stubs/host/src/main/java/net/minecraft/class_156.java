// Stand-in for the game's Util: the operating system has no desktop here, so opening a file or page is reported.
package net.minecraft;

import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_156 {
	private static final class_158 OPERATING_SYSTEM = new class_158();

	public static class_158 method_668() {
		return OPERATING_SYSTEM;
	}

	public static class class_158 {
		private static final Logger LOGGER = LoggerFactory.getLogger("Util");

		public void method_670(String url) {
			LOGGER.info("No desktop here: would open {}", url);
		}

		public void method_60932(Path path) {
			LOGGER.info("No desktop here: would open {}", path);
		}
	}
}

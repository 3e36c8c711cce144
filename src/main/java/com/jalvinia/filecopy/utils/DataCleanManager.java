package com.jalvinia.filecopy.utils;

import java.math.BigDecimal;

/**
 * Formats byte counts for display.
 */
public class DataCleanManager {

    /**
     * A byte count as text in B, KB, MB or GB with two decimals, such as "1.50MB".
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // The loop stops at GB, so 2048 GB shows as "2048.00GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            // Bytes are truncated without decimals: 512.7 becomes "512B".
            return (long) size + units[0];
        }
        // 1536 bytes give 1.5, shown as "1.50KB".
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}

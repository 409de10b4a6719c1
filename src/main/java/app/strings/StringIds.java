/*
 * One string number from R; it shares its simple name with app.resources.StringIds, so an import
 * must name the package.
 */
package app.strings;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   public static int certificateDownloadFailed = R.string.certificate_download_failed;
}

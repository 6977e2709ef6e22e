/*
 * Plugs this build's customisation into the shared application base by returning a new instance
 * from newCustomisation.
 */
package com.oblevex.android.mobile.alquds;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.Customisation;

public class AlQudsApplication extends AbstractApplication {

	@Override
	protected Customisation newCustomisation() {
		return new AlQudsCustomisation();
	}
}

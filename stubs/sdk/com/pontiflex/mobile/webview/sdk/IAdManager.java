// Stand-in for the Pontiflex ad SDK (no registry serves it): the calls HelloWorldAndroid makes on
// its ad manager, which nothing creates.
package com.pontiflex.mobile.webview.sdk;

public interface IAdManager {

	enum RegistrationMode {RegistrationAdHoc, RegistrationAfterIntervalInLaunches, RegistrationAtLaunch}

	void setRegistrationData(String field, String value);
	void startRegistrationActivity();
	void startMultiOfferActivity();
	void clearRegistrationStorage();
	void setRegistrationMode(RegistrationMode mode);
	void setRegistrationInterval(int launches);
}

// Stand-in for the legacy AdMob SDK's Ad type (com.google.ads), which no registry serves. It
// loads no ads; see AdView.
package com.google.ads;

public interface Ad {
}

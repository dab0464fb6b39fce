// Stand-in for the Appodeal SDK's load failure reasons: the one the plain stand-in reports.
package com.appodeal.ads;

public enum LoadingError {
    NoFill
}

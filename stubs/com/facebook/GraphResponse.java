// Stand-in for the Facebook SDK's Graph response (sign-in is a service that is not rebuilt here).
package com.facebook;

public class GraphResponse {
}

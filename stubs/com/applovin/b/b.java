// Stand-in for AppLovin's native ad load listener (an ad service, not rebuilt).
package com.applovin.b;

import java.util.List;

public interface b {
    void a(List ads);

    void b(int errorCode);
}

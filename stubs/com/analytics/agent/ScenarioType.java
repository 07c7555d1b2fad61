// Stand-in for the analytics SDK's scenario types (an analytics service, not rebuilt).
package com.analytics.agent;

public enum ScenarioType {
    E_UM_NORMAL
}

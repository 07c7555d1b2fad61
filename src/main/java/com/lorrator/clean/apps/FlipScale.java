package com.lorrator.clean.apps;

/**
 * SCALE_DOWN shrinks the view to the flip's scale as it turns away; SCALE_UP grows it back from
 * that scale as it turns in.
 */
public enum FlipScale
{
    SCALE_DOWN,
    SCALE_UP
}

package com.lorrator.clean.apps;

/**
 * The out half turns from 0 to ±90 degrees and the in half from ∓90 back to 0, so both halves spin
 * the same way. For example, LEFT_RIGHT goes out 0→90, then in -90→0.
 */
public enum FlipDirection
{
    LEFT_RIGHT, 
    RIGHT_LEFT, 
    TOP_BOTTOM, 
    BOTTOM_TOP;
    
    /**
     * Pairs each direction with its mirror. Applying it twice gives back the original.
     */
    public final FlipDirection getOpposite() {
       switch (this) {
            case LEFT_RIGHT: {
                return RIGHT_LEFT;
            }
            case RIGHT_LEFT: {
                return LEFT_RIGHT;
            }
            case TOP_BOTTOM: {
                return BOTTOM_TOP;
            }
            case BOTTOM_TOP: {
                return TOP_BOTTOM;
            }
            // Not reached for the four constants. Any constant added later must get its own case
            // here and in the angle getters.
            default: {
                return null;
            }
        }
    }
    
    public final float getOutStartAngle() {
        return 0.0f;
    }
    
    public final float getOutEndAngle() {
        switch (this) {
            case LEFT_RIGHT:
            case TOP_BOTTOM: {
                return 90.0f;
            }
            case RIGHT_LEFT:
            case BOTTOM_TOP: {
                return -90.0f;
            }
            default: {
                return 0.0f;
            }
        }
    }
    
    public final float getInStartAngle() {
        switch (this) {
            case LEFT_RIGHT:
            case TOP_BOTTOM: {
                return -90.0f;
            }
            case RIGHT_LEFT:
            case BOTTOM_TOP: {
                return 90.0f;
            }
            default: {
                return 0.0f;
            }
        }
    }
    
    public final float getInEndAngle() {
        return 0.0f;
    }
}

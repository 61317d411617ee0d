/*
 * Holds the game phase as one static value shared by all callers; it stays null until setState is
 * first called.
 */
package fr.zalranix.utils;

public enum GameState {
    WAITING,
    STARTED,
    FINISHED;

    private static GameState currentState;

    public static void setState(GameState state){
        currentState = state;
    }
    public static boolean isState(GameState state){
        // While the state is still null, this returns false for every phase.
        if(currentState == state){
            return true;
        }
        return false;
    }
    public static GameState getState(){
        return currentState;
    }
}

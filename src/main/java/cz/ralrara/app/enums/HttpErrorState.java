/*
 * Maps HTTP status codes to a few named error states, each constant returning its own code through
 * an abstract method.
 */
package cz.ralrara.app.enums;

public enum  HttpErrorState {

    UNKNOWN {
        @Override
        public int getCode() {
            return -1;
        }
    },
    CONFLICT {
        @Override
        public int getCode() {
            return 409;
        }
    },
    BAD_REQUEST {
        @Override
        public int getCode() {
            return 400;
        }
    },
    FORBIDDEN {
        @Override
        public int getCode() {
            return 403;
        }
    };

    public abstract int getCode();

    /**
     * Linear scan over all values: 409 gives CONFLICT, while 404 matches nothing and falls back to
     * UNKNOWN, as -1 also does.
     */
    public static HttpErrorState getHttpErrorState(int code){
        for (HttpErrorState state : HttpErrorState.values()) {
            if(code == state.getCode()){
                return state;
            }
        }
        return UNKNOWN;
    }
}

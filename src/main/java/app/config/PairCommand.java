/*
 * Builds a two-value command with opcode 0x10 and subcode 2; setPairValues supplies x, then y.
 */
package app.config;

import java.util.ArrayList;

public class PairCommand extends Command {
    public PairCommand(){
        opcode = 0x10;
        subcode = 0x2;
        payloadLength = 2;
    }

    public void setPairValues(int x,int y){
        params = new ArrayList<Object>();
        params.add(x);
        params.add(y);
    }
}

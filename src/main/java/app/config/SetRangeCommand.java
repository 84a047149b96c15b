/*
 * Builds a nine-value command with opcode 0x10 and subcode 1 from a range value and four 16-bit
 * values.
 */
package app.config;

import java.util.ArrayList;

public class SetRangeCommand extends Command{
    public SetRangeCommand(){
        opcode = 0x10;
        subcode = 0x1;
        payloadLength = 9;
    }

    /**
     * Each 16-bit value is split high byte first; for example, a0 = 300 gives 1 then 44. Bits
     * above the lowest 16 are dropped, so 1 + 4 × 2 entries match payloadLength 9.
     */
    public void setRange(int range,int a0,int ax,int ay,int az){
        params = new ArrayList<Object>();
        params.add(range);
        params.add((a0 >> 8) & 0xFF);
        params.add(a0 & 0xFF);
        params.add((ax >> 8) & 0xFF);
        params.add(ax & 0xFF);
        params.add((ay >> 8) & 0xFF);
        params.add(ay & 0xFF);
        params.add((az >> 8) & 0xFF);
        params.add(az  & 0xFF);
    }
}

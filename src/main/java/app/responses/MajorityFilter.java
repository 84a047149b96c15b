/*
 * Smooths a stream of ints by returning the most frequent value among the last four inputs, or the
 * newest input when no value repeats.
 */
package app.responses;

import java.util.ArrayList;
import java.util.HashMap;

public class MajorityFilter {

	/**
	 * Oldest first; filter removes from the front to keep at most windowSize entries.
	 */
	ArrayList<Integer> window = new ArrayList<Integer>();
	int windowSize = 4;

	private HashMap<Integer, ArrayList<Integer>> countByValue() {
		HashMap<Integer, ArrayList<Integer>> occurrences = new HashMap<Integer, ArrayList<Integer>>();
		for (Integer v : window) {
			if (!occurrences.containsKey(v)) {
				ArrayList<Integer> list = new ArrayList<Integer>();
				list.add(v);
				occurrences.put(v, list);
			} else {
				occurrences.get(v).add(v);
			}
		}
		return occurrences;
	}

	private Integer mostFrequent(HashMap<Integer, ArrayList<Integer>> countByValue) {
		Integer maxElement = null;
		// Starting at 1 with a strict comparison means only values seen at least twice can win, so
		// [3,3,5,7] gives 3. On a tie, the HashMap's iteration order decides.
		int maxSize = 1;
		for (Integer element : countByValue.keySet()) {
			int size = countByValue.get(element).size();
			if (maxSize < size) {
				maxSize = size;
				maxElement = element;
			}
		}
		return maxElement;
	}

	public Integer filter(int value) {
		Integer result = null;
		window.add(new Integer(value));
		if (window.size() > windowSize) {
			window.remove(0);
		}
		HashMap<Integer, ArrayList<Integer>> countByValue = countByValue();
		Integer mostFrequent = mostFrequent(countByValue);
		if (mostFrequent != null) {
			result = mostFrequent;
		} else if (window.size() > 0) {
			result = window.get(window.size() - 1);
		}
		return result;
	}

	public void reset() {
		// Dropping the history means the next filter call returns its own input.
		window = new ArrayList<Integer>();
	}
}

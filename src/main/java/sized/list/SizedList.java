/*
 * Holds a width, a height and a list of items. The list is copied on construction and again by
 * getItems, so changes to either list never reach the stored items.
 */
package sized.list;

import java.util.ArrayList;
import java.util.List;

public class SizedList
{
	public int width, height;
	public List items;
	
	public SizedList(int width_arg, int height_arg, List items_arg)
	{
		width = width_arg;
		height = height_arg;
		items = new ArrayList(items_arg);
	}
	
	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public List getItems() {
		return new ArrayList(items);
	}
	
	@Override
	public String toString()
	{
		// Renders width, height and items, for example "[3; 2; a, b]", or "[3; 2; ]" when the list
		// is empty. Each item is cast to String, so an item of another type throws
		// ClassCastException.
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append(width);
		sb.append("; ");
		sb.append(height);
		sb.append("; ");
		int n = items.size();
		for(int i = 0; i < n; i++)
		{
			if(i != 0)
				sb.append(", ");
			sb.append((String) items.get(i));
		}
		sb.append("]");
		return sb.toString();
	}

}

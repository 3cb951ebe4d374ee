/*
 * Builds a lookup from opaque price point keys to CPM values, using a JSON table embedded as a
 * string constant. The table text lives in priceTableJson and is not parsed until loadPricePoints
 * is called. That method walks the array once, converts each "cpm" text to a double and stores it
 * in the shared map cpmByPricePoint under that entry's "Price Points" key. Until that call has run
 * the map is empty, so any lookup finds nothing. Both fields are public and static, so the whole
 * process shares one table, and any caller can read it or replace it.
 */
package com.facebook.internal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the shown code never creates an instance, so the class works only as
 * a process-wide holder for the table text and the parsed map. Its state lasts as long as the
 * class stays loaded. Calling loadPricePoints several times adds to the same map rather than
 * rebuilding it. Any change to the table text must be made before the load call that is meant to
 * use it. Changes made afterwards only reach the map if loadPricePoints is called again, and even
 * then existing keys keep their first value.
 */
public class PricePointTable {


	/**
	 * Maps each price point key, exactly as written in the JSON including the "_spp" suffix, to
	 * its CPM as a boxed Double. It starts empty and only loadPricePoints adds entries. Nothing in
	 * the shown code removes or clears entries. After a full load, get("wvx20000_spp") yields 0.01
	 * and get("oijr0h00_spp") yields 75.0. HashMap.get returns null for a key that was never
	 * added, so callers must handle that case. Because the field is public and not final,
	 * loadPricePoints writes into whichever map the field refers to at the moment it runs.
	 */
	public static Map<String, Double> cpmByPricePoint = new HashMap<String, Double>();

	/**
	 * A JSON array of objects. Each object holds a "cpm" value written as a quoted decimal string
	 * and a "Price Points" key string, with the space in the name. CPMs rise from 0.01 to 2 in
	 * steps of 0.01, to 10 in steps of 0.05, to 30 in steps of 0.25, and to 40 in steps of 1.
	 * Tenths from 10.1 to 29.9 follow, then quarter steps from 30.25, then 0.25 steps to 60 and
	 * 0.5 steps to 75. The array is therefore not sorted by CPM. Order matters only when a key
	 * repeats. The field is not final, so it can be replaced before loading.
	 */
	public static String priceTableJson = "[{\n" +
			"		\"cpm\": \"0.01\",\n" +
			"		\"Price Points\": \"wvx20000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.02\",\n" +
			"		\"Price Points\": \"srv50000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.03\",\n" +
			"		\"Price Points\": \"ont80000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.04\",\n" +
			"		\"Price Points\": \"kjrb0000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.05\",\n" +
			"		\"Price Points\": \"gfpe0000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.06\",\n" +
			"		\"Price Points\": \"cbnh0000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.07\",\n" +
			"		\"Price Points\": \"87lk0000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.08\",\n" +
			"		\"Price Points\": \"43jn0000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.09\",\n" +
			"		\"Price Points\": \"0zgq0000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.1\",\n" +
			"		\"Price Points\": \"wuet0000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.11\",\n" +
			"		\"Price Points\": \"sqcw0000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.12\",\n" +
			"		\"Price Points\": \"omaz0000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.13\",\n" +
			"		\"Price Points\": \"ki821000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.14\",\n" +
			"		\"Price Points\": \"ge651000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.15\",\n" +
			"		\"Price Points\": \"ca481000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.16\",\n" +
			"		\"Price Points\": \"862b1000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.17\",\n" +
			"		\"Price Points\": \"420e1000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.18\",\n" +
			"		\"Price Points\": \"0yxg1000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.19\",\n" +
			"		\"Price Points\": \"wtvj1000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.2\",\n" +
			"		\"Price Points\": \"sptm1000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.21\",\n" +
			"		\"Price Points\": \"olrp1000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.22\",\n" +
			"		\"Price Points\": \"khps1000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.23\",\n" +
			"		\"Price Points\": \"gdnv1000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.24\",\n" +
			"		\"Price Points\": \"c9ly1000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.25\",\n" +
			"		\"Price Points\": \"85j12000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.26\",\n" +
			"		\"Price Points\": \"41h42000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.27\",\n" +
			"		\"Price Points\": \"0xe72000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.28\",\n" +
			"		\"Price Points\": \"wsca2000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.29\",\n" +
			"		\"Price Points\": \"soad2000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.3\",\n" +
			"		\"Price Points\": \"ok8g2000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.31\",\n" +
			"		\"Price Points\": \"kg6j2000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.32\",\n" +
			"		\"Price Points\": \"gc4m2000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.33\",\n" +
			"		\"Price Points\": \"c82p2000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.34\",\n" +
			"		\"Price Points\": \"840s2000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.35\",\n" +
			"		\"Price Points\": \"40yu2000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.36\",\n" +
			"		\"Price Points\": \"0wvx2000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.37\",\n" +
			"		\"Price Points\": \"wrt03000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.38\",\n" +
			"		\"Price Points\": \"snr33000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.39\",\n" +
			"		\"Price Points\": \"ojp63000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.4\",\n" +
			"		\"Price Points\": \"kfn93000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.41\",\n" +
			"		\"Price Points\": \"gblc3000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.42\",\n" +
			"		\"Price Points\": \"c7jf3000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.43\",\n" +
			"		\"Price Points\": \"83hi3000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.44\",\n" +
			"		\"Price Points\": \"4zel3000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.45\",\n" +
			"		\"Price Points\": \"0vco3000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.46\",\n" +
			"		\"Price Points\": \"wqar3000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.47\",\n" +
			"		\"Price Points\": \"sm8u3000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.48\",\n" +
			"		\"Price Points\": \"oi6x3000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.49\",\n" +
			"		\"Price Points\": \"ke404000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.5\",\n" +
			"		\"Price Points\": \"ga234000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.51\",\n" +
			"		\"Price Points\": \"c6064000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.52\",\n" +
			"		\"Price Points\": \"82y84000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.53\",\n" +
			"		\"Price Points\": \"4yvb4000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.54\",\n" +
			"		\"Price Points\": \"0ute4000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.55\",\n" +
			"		\"Price Points\": \"wprh4000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.56\",\n" +
			"		\"Price Points\": \"slpk4000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.57\",\n" +
			"		\"Price Points\": \"ohnn4000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.58\",\n" +
			"		\"Price Points\": \"kdlq4000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.59\",\n" +
			"		\"Price Points\": \"g9jt4000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.6\",\n" +
			"		\"Price Points\": \"c5hw4000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.61\",\n" +
			"		\"Price Points\": \"81fz4000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.62\",\n" +
			"		\"Price Points\": \"4xc25000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.63\",\n" +
			"		\"Price Points\": \"0ta55000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.64\",\n" +
			"		\"Price Points\": \"wo885000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.65\",\n" +
			"		\"Price Points\": \"sk6b5000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.66\",\n" +
			"		\"Price Points\": \"og4e5000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.67\",\n" +
			"		\"Price Points\": \"kc2h5000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.68\",\n" +
			"		\"Price Points\": \"g80k5000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.69\",\n" +
			"		\"Price Points\": \"c4ym5000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.7\",\n" +
			"		\"Price Points\": \"80wp5000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.71\",\n" +
			"		\"Price Points\": \"4wts5000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.72\",\n" +
			"		\"Price Points\": \"0srv5000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.73\",\n" +
			"		\"Price Points\": \"wnpy5000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.74\",\n" +
			"		\"Price Points\": \"sjn16000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.75\",\n" +
			"		\"Price Points\": \"ofl46000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.76\",\n" +
			"		\"Price Points\": \"kbj76000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.77\",\n" +
			"		\"Price Points\": \"g7ha6000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.78\",\n" +
			"		\"Price Points\": \"c3fd6000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.79\",\n" +
			"		\"Price Points\": \"8zcg6000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.8\",\n" +
			"		\"Price Points\": \"4vaj6000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.81\",\n" +
			"		\"Price Points\": \"0r8m6000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.82\",\n" +
			"		\"Price Points\": \"wm6p6000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.83\",\n" +
			"		\"Price Points\": \"si4s6000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.84\",\n" +
			"		\"Price Points\": \"oe2v6000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.85\",\n" +
			"		\"Price Points\": \"ka0y6000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.86\",\n" +
			"		\"Price Points\": \"g6y07000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.87\",\n" +
			"		\"Price Points\": \"c2w37000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.88\",\n" +
			"		\"Price Points\": \"8yt67000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.89\",\n" +
			"		\"Price Points\": \"4ur97000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.9\",\n" +
			"		\"Price Points\": \"0qpc7000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.91\",\n" +
			"		\"Price Points\": \"wlnf7000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.92\",\n" +
			"		\"Price Points\": \"shli7000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.93\",\n" +
			"		\"Price Points\": \"odjl7000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.94\",\n" +
			"		\"Price Points\": \"k9ho7000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.95\",\n" +
			"		\"Price Points\": \"g5fr7000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.96\",\n" +
			"		\"Price Points\": \"c1du7000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.97\",\n" +
			"		\"Price Points\": \"8xax7000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.98\",\n" +
			"		\"Price Points\": \"4t808000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"0.99\",\n" +
			"		\"Price Points\": \"0p638000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1\",\n" +
			"		\"Price Points\": \"wk468000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.01\",\n" +
			"		\"Price Points\": \"sg298000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.02\",\n" +
			"		\"Price Points\": \"oc0c8000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.03\",\n" +
			"		\"Price Points\": \"k8ye8000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.04\",\n" +
			"		\"Price Points\": \"g4wh8000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.05\",\n" +
			"		\"Price Points\": \"c0uk8000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.06\",\n" +
			"		\"Price Points\": \"8wrn8000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.07\",\n" +
			"		\"Price Points\": \"4spq8000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.08\",\n" +
			"		\"Price Points\": \"0ont8000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.09\",\n" +
			"		\"Price Points\": \"wjlw8000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.1\",\n" +
			"		\"Price Points\": \"sfjz8000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.11\",\n" +
			"		\"Price Points\": \"obh29000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.12\",\n" +
			"		\"Price Points\": \"k7f59000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.13\",\n" +
			"		\"Price Points\": \"g3d89000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.14\",\n" +
			"		\"Price Points\": \"czab9000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.15\",\n" +
			"		\"Price Points\": \"8v8e9000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.16\",\n" +
			"		\"Price Points\": \"4r6h9000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.17\",\n" +
			"		\"Price Points\": \"0n4k9000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.18\",\n" +
			"		\"Price Points\": \"wi2n9000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.19\",\n" +
			"		\"Price Points\": \"se0q9000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.2\",\n" +
			"		\"Price Points\": \"oays9000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.21\",\n" +
			"		\"Price Points\": \"k6wv9000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.22\",\n" +
			"		\"Price Points\": \"g2uy9000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.23\",\n" +
			"		\"Price Points\": \"cyr1a000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.24\",\n" +
			"		\"Price Points\": \"8up4a000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.25\",\n" +
			"		\"Price Points\": \"4qn7a000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.26\",\n" +
			"		\"Price Points\": \"0mlaa000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.27\",\n" +
			"		\"Price Points\": \"whjda000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.28\",\n" +
			"		\"Price Points\": \"sdhga000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.29\",\n" +
			"		\"Price Points\": \"o9fja000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.3\",\n" +
			"		\"Price Points\": \"k5dma000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.31\",\n" +
			"		\"Price Points\": \"g1bpa000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.32\",\n" +
			"		\"Price Points\": \"cx8sa000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.33\",\n" +
			"		\"Price Points\": \"8t6va000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.34\",\n" +
			"		\"Price Points\": \"4p4ya000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.35\",\n" +
			"		\"Price Points\": \"0l21b000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.36\",\n" +
			"		\"Price Points\": \"wg04b000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.37\",\n" +
			"		\"Price Points\": \"scy6b000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.38\",\n" +
			"		\"Price Points\": \"o8w9b000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.39\",\n" +
			"		\"Price Points\": \"k4ucb000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.4\",\n" +
			"		\"Price Points\": \"g0sfb000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.41\",\n" +
			"		\"Price Points\": \"cwpib000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.42\",\n" +
			"		\"Price Points\": \"8snlb000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.43\",\n" +
			"		\"Price Points\": \"4olob000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.44\",\n" +
			"		\"Price Points\": \"0kjrb000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.45\",\n" +
			"		\"Price Points\": \"wfhub000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.46\",\n" +
			"		\"Price Points\": \"sbfxb000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.47\",\n" +
			"		\"Price Points\": \"o7d0c000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.48\",\n" +
			"		\"Price Points\": \"k3b3c000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.49\",\n" +
			"		\"Price Points\": \"gz86c000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.5\",\n" +
			"		\"Price Points\": \"cv69c000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.51\",\n" +
			"		\"Price Points\": \"8r4cc000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.52\",\n" +
			"		\"Price Points\": \"4n2fc000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.53\",\n" +
			"		\"Price Points\": \"0j0ic000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.54\",\n" +
			"		\"Price Points\": \"weykc000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.55\",\n" +
			"		\"Price Points\": \"sawnc000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.56\",\n" +
			"		\"Price Points\": \"o6uqc000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.57\",\n" +
			"		\"Price Points\": \"k2stc000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.58\",\n" +
			"		\"Price Points\": \"gypwc000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.59\",\n" +
			"		\"Price Points\": \"cunzc000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.6\",\n" +
			"		\"Price Points\": \"8ql2d000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.61\",\n" +
			"		\"Price Points\": \"4mj5d000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.62\",\n" +
			"		\"Price Points\": \"0ih8d000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.63\",\n" +
			"		\"Price Points\": \"wdfbd000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.64\",\n" +
			"		\"Price Points\": \"s9ded000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.65\",\n" +
			"		\"Price Points\": \"o5bhd000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.66\",\n" +
			"		\"Price Points\": \"k19kd000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.67\",\n" +
			"		\"Price Points\": \"gx6nd000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.68\",\n" +
			"		\"Price Points\": \"ct4qd000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.69\",\n" +
			"		\"Price Points\": \"8p2td000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.7\",\n" +
			"		\"Price Points\": \"4l0wd000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.71\",\n" +
			"		\"Price Points\": \"0hyyd000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.72\",\n" +
			"		\"Price Points\": \"wcw1e000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.73\",\n" +
			"		\"Price Points\": \"s8u4e000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.74\",\n" +
			"		\"Price Points\": \"o4s7e000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.75\",\n" +
			"		\"Price Points\": \"k0qae000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.76\",\n" +
			"		\"Price Points\": \"gwnde000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.77\",\n" +
			"		\"Price Points\": \"cslge000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.78\",\n" +
			"		\"Price Points\": \"8ojje000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.79\",\n" +
			"		\"Price Points\": \"4khme000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.8\",\n" +
			"		\"Price Points\": \"0gfpe000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.81\",\n" +
			"		\"Price Points\": \"wbdse000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.82\",\n" +
			"		\"Price Points\": \"s7bve000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.83\",\n" +
			"		\"Price Points\": \"o39ye000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.84\",\n" +
			"		\"Price Points\": \"kz61f000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.85\",\n" +
			"		\"Price Points\": \"gv44f000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.86\",\n" +
			"		\"Price Points\": \"cr27f000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.87\",\n" +
			"		\"Price Points\": \"8n0af000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.88\",\n" +
			"		\"Price Points\": \"4jycf000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.89\",\n" +
			"		\"Price Points\": \"0fwff000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.9\",\n" +
			"		\"Price Points\": \"wauif000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.91\",\n" +
			"		\"Price Points\": \"s6slf000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.92\",\n" +
			"		\"Price Points\": \"o2qof000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.93\",\n" +
			"		\"Price Points\": \"kynrf000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.94\",\n" +
			"		\"Price Points\": \"guluf000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.95\",\n" +
			"		\"Price Points\": \"cqjxf000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.96\",\n" +
			"		\"Price Points\": \"8mh0g000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.97\",\n" +
			"		\"Price Points\": \"4if3g000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.98\",\n" +
			"		\"Price Points\": \"0ed6g000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"1.99\",\n" +
			"		\"Price Points\": \"w9b9g000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2\",\n" +
			"		\"Price Points\": \"s59cg000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.05\",\n" +
			"		\"Price Points\": \"8lyqg000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.1\",\n" +
			"		\"Price Points\": \"o0o5h000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.15\",\n" +
			"		\"Price Points\": \"4gdkh000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.2\",\n" +
			"		\"Price Points\": \"kv2zh000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.25\",\n" +
			"		\"Price Points\": \"0bsdi000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.3\",\n" +
			"		\"Price Points\": \"gqhsi000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.35\",\n" +
			"		\"Price Points\": \"w577j000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.4\",\n" +
			"		\"Price Points\": \"clwlj000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.45\",\n" +
			"		\"Price Points\": \"s0m0k000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.5\",\n" +
			"		\"Price Points\": \"8gbfk000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.55\",\n" +
			"		\"Price Points\": \"ov0uk000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.6\",\n" +
			"		\"Price Points\": \"4bq8l000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.65\",\n" +
			"		\"Price Points\": \"kqfnl000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.7\",\n" +
			"		\"Price Points\": \"0652m000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.75\",\n" +
			"		\"Price Points\": \"glugm000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.8\",\n" +
			"		\"Price Points\": \"w0kvm000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.85\",\n" +
			"		\"Price Points\": \"cg9an000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.9\",\n" +
			"		\"Price Points\": \"svyon000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"2.95\",\n" +
			"		\"Price Points\": \"8bo3o000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3\",\n" +
			"		\"Price Points\": \"oqdio000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.05\",\n" +
			"		\"Price Points\": \"463xo000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.1\",\n" +
			"		\"Price Points\": \"klsbp000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.15\",\n" +
			"		\"Price Points\": \"01iqp000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.2\",\n" +
			"		\"Price Points\": \"gg75q000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.25\",\n" +
			"		\"Price Points\": \"wvwjq000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.3\",\n" +
			"		\"Price Points\": \"cbmyq000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.35\",\n" +
			"		\"Price Points\": \"sqbdr000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.4\",\n" +
			"		\"Price Points\": \"861sr000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.45\",\n" +
			"		\"Price Points\": \"olq6s000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.5\",\n" +
			"		\"Price Points\": \"41gls000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.55\",\n" +
			"		\"Price Points\": \"kg50t000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.6\",\n" +
			"		\"Price Points\": \"0wuet000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.65\",\n" +
			"		\"Price Points\": \"gbktt000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.7\",\n" +
			"		\"Price Points\": \"wq98u000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.75\",\n" +
			"		\"Price Points\": \"c6zmu000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.8\",\n" +
			"		\"Price Points\": \"slo1v000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.85\",\n" +
			"		\"Price Points\": \"81egv000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.9\",\n" +
			"		\"Price Points\": \"og3vv000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"3.95\",\n" +
			"		\"Price Points\": \"4ws9w000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4\",\n" +
			"		\"Price Points\": \"kbiow000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.05\",\n" +
			"		\"Price Points\": \"0r73x000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.1\",\n" +
			"		\"Price Points\": \"g6xhx000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.15\",\n" +
			"		\"Price Points\": \"wlmwx000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.2\",\n" +
			"		\"Price Points\": \"c1cby000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.25\",\n" +
			"		\"Price Points\": \"sg1qy000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.3\",\n" +
			"		\"Price Points\": \"8wq4z000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.35\",\n" +
			"		\"Price Points\": \"obgjz000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.4\",\n" +
			"		\"Price Points\": \"4r5yz000_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.45\",\n" +
			"		\"Price Points\": \"k6vc0100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.5\",\n" +
			"		\"Price Points\": \"0mkr0100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.55\",\n" +
			"		\"Price Points\": \"g1a61100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.6\",\n" +
			"		\"Price Points\": \"wgzk1100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.65\",\n" +
			"		\"Price Points\": \"cwoz1100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.7\",\n" +
			"		\"Price Points\": \"sbee2100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.75\",\n" +
			"		\"Price Points\": \"8r3t2100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.8\",\n" +
			"		\"Price Points\": \"o6t73100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.85\",\n" +
			"		\"Price Points\": \"4mim3100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.9\",\n" +
			"		\"Price Points\": \"k1814100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"4.95\",\n" +
			"		\"Price Points\": \"0hxf4100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5\",\n" +
			"		\"Price Points\": \"gwmu4100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.05\",\n" +
			"		\"Price Points\": \"wbc95100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.1\",\n" +
			"		\"Price Points\": \"cr1o5100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.15\",\n" +
			"		\"Price Points\": \"s6r26100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.2\",\n" +
			"		\"Price Points\": \"8mgh6100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.25\",\n" +
			"		\"Price Points\": \"o16w6100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.3\",\n" +
			"		\"Price Points\": \"4hva7100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.35\",\n" +
			"		\"Price Points\": \"kwkp7100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.4\",\n" +
			"		\"Price Points\": \"0ca48100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.45\",\n" +
			"		\"Price Points\": \"grzi8100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.5\",\n" +
			"		\"Price Points\": \"w6px8100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.55\",\n" +
			"		\"Price Points\": \"cmec9100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.6\",\n" +
			"		\"Price Points\": \"s14r9100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.65\",\n" +
			"		\"Price Points\": \"8ht5a100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.7\",\n" +
			"		\"Price Points\": \"owika100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.75\",\n" +
			"		\"Price Points\": \"4c8za100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.8\",\n" +
			"		\"Price Points\": \"krxdb100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.85\",\n" +
			"		\"Price Points\": \"07nsb100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.9\",\n" +
			"		\"Price Points\": \"gmc7c100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"5.95\",\n" +
			"		\"Price Points\": \"w12mc100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6\",\n" +
			"		\"Price Points\": \"chr0d100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.05\",\n" +
			"		\"Price Points\": \"swgfd100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.1\",\n" +
			"		\"Price Points\": \"8c6ud100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.15\",\n" +
			"		\"Price Points\": \"orv8e100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.2\",\n" +
			"		\"Price Points\": \"47lne100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.25\",\n" +
			"		\"Price Points\": \"kma2f100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.3\",\n" +
			"		\"Price Points\": \"020hf100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.35\",\n" +
			"		\"Price Points\": \"ghpvf100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.4\",\n" +
			"		\"Price Points\": \"wweag100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.45\",\n" +
			"		\"Price Points\": \"cc4pg100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.5\",\n" +
			"		\"Price Points\": \"srt3h100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.55\",\n" +
			"		\"Price Points\": \"87jih100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.6\",\n" +
			"		\"Price Points\": \"om8xh100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.65\",\n" +
			"		\"Price Points\": \"42ybi100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.7\",\n" +
			"		\"Price Points\": \"khnqi100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.75\",\n" +
			"		\"Price Points\": \"0xc5j100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.8\",\n" +
			"		\"Price Points\": \"gc2kj100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.85\",\n" +
			"		\"Price Points\": \"wrryj100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.9\",\n" +
			"		\"Price Points\": \"c7hdk100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"6.95\",\n" +
			"		\"Price Points\": \"sm6sk100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7\",\n" +
			"		\"Price Points\": \"82w6l100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.05\",\n" +
			"		\"Price Points\": \"ohlll100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.1\",\n" +
			"		\"Price Points\": \"4xa0m100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.15\",\n" +
			"		\"Price Points\": \"kc0fm100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.2\",\n" +
			"		\"Price Points\": \"0sptm100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.25\",\n" +
			"		\"Price Points\": \"g7f8n100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.3\",\n" +
			"		\"Price Points\": \"wm4nn100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.35\",\n" +
			"		\"Price Points\": \"c2u1o100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.4\",\n" +
			"		\"Price Points\": \"shjgo100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.45\",\n" +
			"		\"Price Points\": \"8x8vo100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.5\",\n" +
			"		\"Price Points\": \"ocy9p100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.55\",\n" +
			"		\"Price Points\": \"4snop100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.6\",\n" +
			"		\"Price Points\": \"k7d3q100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.65\",\n" +
			"		\"Price Points\": \"0n2iq100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.7\",\n" +
			"		\"Price Points\": \"g2swq100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.75\",\n" +
			"		\"Price Points\": \"whhbr100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.8\",\n" +
			"		\"Price Points\": \"cx6qr100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.85\",\n" +
			"		\"Price Points\": \"scw4s100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.9\",\n" +
			"		\"Price Points\": \"8sljs100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"7.95\",\n" +
			"		\"Price Points\": \"o7bys100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8\",\n" +
			"		\"Price Points\": \"4n0dt100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.05\",\n" +
			"		\"Price Points\": \"k2qrt100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.1\",\n" +
			"		\"Price Points\": \"0if6u100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.15\",\n" +
			"		\"Price Points\": \"gx4lu100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.2\",\n" +
			"		\"Price Points\": \"wcuzu100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.25\",\n" +
			"		\"Price Points\": \"csjev100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.3\",\n" +
			"		\"Price Points\": \"s79tv100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.35\",\n" +
			"		\"Price Points\": \"8ny7w100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.4\",\n" +
			"		\"Price Points\": \"o2omw100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.45\",\n" +
			"		\"Price Points\": \"4id1x100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.5\",\n" +
			"		\"Price Points\": \"kx2gx100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.55\",\n" +
			"		\"Price Points\": \"0dsux100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.6\",\n" +
			"		\"Price Points\": \"gsh9y100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.65\",\n" +
			"		\"Price Points\": \"w77oy100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.7\",\n" +
			"		\"Price Points\": \"cnw2z100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.75\",\n" +
			"		\"Price Points\": \"s2mhz100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.8\",\n" +
			"		\"Price Points\": \"8ibwz100_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.85\",\n" +
			"		\"Price Points\": \"ox0b0200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.9\",\n" +
			"		\"Price Points\": \"4dqp0200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"8.95\",\n" +
			"		\"Price Points\": \"ksf41200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9\",\n" +
			"		\"Price Points\": \"085j1200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.05\",\n" +
			"		\"Price Points\": \"gnux1200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.1\",\n" +
			"		\"Price Points\": \"w2kc2200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.15\",\n" +
			"		\"Price Points\": \"ci9r2200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.2\",\n" +
			"		\"Price Points\": \"sxy53200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.25\",\n" +
			"		\"Price Points\": \"8dok3200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.3\",\n" +
			"		\"Price Points\": \"osdz3200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.35\",\n" +
			"		\"Price Points\": \"483e4200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.4\",\n" +
			"		\"Price Points\": \"knss4200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.45\",\n" +
			"		\"Price Points\": \"03i75200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.5\",\n" +
			"		\"Price Points\": \"gi7m5200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.55\",\n" +
			"		\"Price Points\": \"wxw06200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.6\",\n" +
			"		\"Price Points\": \"cdmf6200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.65\",\n" +
			"		\"Price Points\": \"ssbu6200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.7\",\n" +
			"		\"Price Points\": \"88197200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.75\",\n" +
			"		\"Price Points\": \"onqn7200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.8\",\n" +
			"		\"Price Points\": \"43g28200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.85\",\n" +
			"		\"Price Points\": \"ki5h8200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.9\",\n" +
			"		\"Price Points\": \"0yuv8200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"9.95\",\n" +
			"		\"Price Points\": \"gdka9200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"10\",\n" +
			"		\"Price Points\": \"ws9p9200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"10.25\",\n" +
			"		\"Price Points\": \"4ysqb200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"10.5\",\n" +
			"		\"Price Points\": \"c3csd200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"10.75\",\n" +
			"		\"Price Points\": \"k8vtf200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"11\",\n" +
			"		\"Price Points\": \"sdevh200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"11.25\",\n" +
			"		\"Price Points\": \"0jxwj200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"11.5\",\n" +
			"		\"Price Points\": \"8ogyl200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"11.75\",\n" +
			"		\"Price Points\": \"gtzzn200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"12\",\n" +
			"		\"Price Points\": \"oyi1q200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"12.25\",\n" +
			"		\"Price Points\": \"w323s200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"12.5\",\n" +
			"		\"Price Points\": \"49l4u200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"12.75\",\n" +
			"		\"Price Points\": \"ce46w200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"13\",\n" +
			"		\"Price Points\": \"kjn7y200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"13.25\",\n" +
			"		\"Price Points\": \"so690300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"13.5\",\n" +
			"		\"Price Points\": \"0upa2300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"13.75\",\n" +
			"		\"Price Points\": \"8z8c4300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"14\",\n" +
			"		\"Price Points\": \"g4sd6300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"14.25\",\n" +
			"		\"Price Points\": \"o9bf8300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"14.5\",\n" +
			"		\"Price Points\": \"weuga300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"14.75\",\n" +
			"		\"Price Points\": \"4kdic300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"15\",\n" +
			"		\"Price Points\": \"cpwje300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"15.25\",\n" +
			"		\"Price Points\": \"kuflg300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"15.5\",\n" +
			"		\"Price Points\": \"szymi300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"15.75\",\n" +
			"		\"Price Points\": \"05iok300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"16\",\n" +
			"		\"Price Points\": \"8a1qm300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"16.25\",\n" +
			"		\"Price Points\": \"gfkro300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"16.5\",\n" +
			"		\"Price Points\": \"ok3tq300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"16.75\",\n" +
			"		\"Price Points\": \"wpmus300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"17\",\n" +
			"		\"Price Points\": \"4v5wu300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"17.25\",\n" +
			"		\"Price Points\": \"c0pxw300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"17.5\",\n" +
			"		\"Price Points\": \"k58zy300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"17.75\",\n" +
			"		\"Price Points\": \"sar01400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"18\",\n" +
			"		\"Price Points\": \"0ga23400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"18.25\",\n" +
			"		\"Price Points\": \"8lt35400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"18.5\",\n" +
			"		\"Price Points\": \"gqc57400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"18.75\",\n" +
			"		\"Price Points\": \"ovv69400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"19\",\n" +
			"		\"Price Points\": \"w0f8b400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"19.25\",\n" +
			"		\"Price Points\": \"46y9d400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"19.5\",\n" +
			"		\"Price Points\": \"cbhbf400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"19.75\",\n" +
			"		\"Price Points\": \"kg0dh400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"20\",\n" +
			"		\"Price Points\": \"sljej400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"20.25\",\n" +
			"		\"Price Points\": \"0r2gl400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"20.5\",\n" +
			"		\"Price Points\": \"8wlhn400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"20.75\",\n" +
			"		\"Price Points\": \"g15jp400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"21\",\n" +
			"		\"Price Points\": \"o6okr400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"21.25\",\n" +
			"		\"Price Points\": \"wb7mt400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"21.5\",\n" +
			"		\"Price Points\": \"4hqnv400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"21.75\",\n" +
			"		\"Price Points\": \"cm9px400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"22\",\n" +
			"		\"Price Points\": \"krsqz400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"22.25\",\n" +
			"		\"Price Points\": \"swbs1500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"22.5\",\n" +
			"		\"Price Points\": \"02vt3500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"22.75\",\n" +
			"		\"Price Points\": \"87ev5500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"23\",\n" +
			"		\"Price Points\": \"gcxw7500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"23.25\",\n" +
			"		\"Price Points\": \"ohgy9500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"23.5\",\n" +
			"		\"Price Points\": \"wmzzb500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"23.75\",\n" +
			"		\"Price Points\": \"4si1e500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"24\",\n" +
			"		\"Price Points\": \"cx13g500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"24.25\",\n" +
			"		\"Price Points\": \"k2l4i500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"24.5\",\n" +
			"		\"Price Points\": \"s746k500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"24.75\",\n" +
			"		\"Price Points\": \"0dn7m500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"25\",\n" +
			"		\"Price Points\": \"8i69o500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"25.25\",\n" +
			"		\"Price Points\": \"gnpaq500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"25.5\",\n" +
			"		\"Price Points\": \"os8cs500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"25.75\",\n" +
			"		\"Price Points\": \"wxrdu500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"26\",\n" +
			"		\"Price Points\": \"43bfw500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"26.25\",\n" +
			"		\"Price Points\": \"c8ugy500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"26.5\",\n" +
			"		\"Price Points\": \"kddi0600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"26.75\",\n" +
			"		\"Price Points\": \"siwj2600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"27\",\n" +
			"		\"Price Points\": \"0ofl4600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"27.25\",\n" +
			"		\"Price Points\": \"8tym6600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"27.5\",\n" +
			"		\"Price Points\": \"gyho8600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"27.75\",\n" +
			"		\"Price Points\": \"o31qa600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"28\",\n" +
			"		\"Price Points\": \"w8krc600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"28.25\",\n" +
			"		\"Price Points\": \"4e3te600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"28.5\",\n" +
			"		\"Price Points\": \"cjmug600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"28.75\",\n" +
			"		\"Price Points\": \"ko5wi600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"29\",\n" +
			"		\"Price Points\": \"stoxk600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"29.25\",\n" +
			"		\"Price Points\": \"0z7zm600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"29.5\",\n" +
			"		\"Price Points\": \"84r0p600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"29.75\",\n" +
			"		\"Price Points\": \"g9a2r600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"30\",\n" +
			"		\"Price Points\": \"oet3t600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"31\",\n" +
			"		\"Price Points\": \"kzx91700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"32\",\n" +
			"		\"Price Points\": \"gk2g9700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"33\",\n" +
			"		\"Price Points\": \"c57mh700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"34\",\n" +
			"		\"Price Points\": \"8qbsp700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"35\",\n" +
			"		\"Price Points\": \"4bgyx700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"36\",\n" +
			"		\"Price Points\": \"0wk46800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"37\",\n" +
			"		\"Price Points\": \"wgpae800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"38\",\n" +
			"		\"Price Points\": \"s1ugm800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"39\",\n" +
			"		\"Price Points\": \"omymu800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"40\",\n" +
			"		\"Price Points\": \"k73t2900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"10.1\",\n" +
			"		\"Price Points\": \"snoia200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"10.2\",\n" +
			"		\"Price Points\": \"oi3cb200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"10.3\",\n" +
			"		\"Price Points\": \"kdi5c200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"10.4\",\n" +
			"		\"Price Points\": \"g8xyc200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"10.6\",\n" +
			"		\"Price Points\": \"8yqle200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"10.7\",\n" +
			"		\"Price Points\": \"4t5ff200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"10.8\",\n" +
			"		\"Price Points\": \"0ok8g200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"10.9\",\n" +
			"		\"Price Points\": \"wiz1h200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"11.1\",\n" +
			"		\"Price Points\": \"o8toi200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"11.2\",\n" +
			"		\"Price Points\": \"k38ij200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"11.3\",\n" +
			"		\"Price Points\": \"gymbk200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"11.4\",\n" +
			"		\"Price Points\": \"ct15l200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"11.6\",\n" +
			"		\"Price Points\": \"4jvrm200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"11.7\",\n" +
			"		\"Price Points\": \"0ealn200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"11.8\",\n" +
			"		\"Price Points\": \"w8peo200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"11.9\",\n" +
			"		\"Price Points\": \"s348p200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"12.1\",\n" +
			"		\"Price Points\": \"ktxuq200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"12.2\",\n" +
			"		\"Price Points\": \"gocor200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"12.3\",\n" +
			"		\"Price Points\": \"cjrhs200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"12.4\",\n" +
			"		\"Price Points\": \"8e6bt200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"12.6\",\n" +
			"		\"Price Points\": \"040yu200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"12.7\",\n" +
			"		\"Price Points\": \"wyerv200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"12.8\",\n" +
			"		\"Price Points\": \"sttkw200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"12.9\",\n" +
			"		\"Price Points\": \"oo8ex200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"13.1\",\n" +
			"		\"Price Points\": \"ge21z200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"13.2\",\n" +
			"		\"Price Points\": \"c9huz200_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"13.3\",\n" +
			"		\"Price Points\": \"84wn0300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"13.4\",\n" +
			"		\"Price Points\": \"4zah1300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"13.6\",\n" +
			"		\"Price Points\": \"wo443300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"13.7\",\n" +
			"		\"Price Points\": \"sjjx3300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"13.8\",\n" +
			"		\"Price Points\": \"oeyq4300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"13.9\",\n" +
			"		\"Price Points\": \"k9dk5300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"14.1\",\n" +
			"		\"Price Points\": \"cz677300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"14.2\",\n" +
			"		\"Price Points\": \"8ul08300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"14.3\",\n" +
			"		\"Price Points\": \"4p0u8300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"14.4\",\n" +
			"		\"Price Points\": \"0kfn9300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"14.6\",\n" +
			"		\"Price Points\": \"s99ab300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"14.7\",\n" +
			"		\"Price Points\": \"o4o3c300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"14.8\",\n" +
			"		\"Price Points\": \"kz2xc300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"14.9\",\n" +
			"		\"Price Points\": \"guhqd300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"15.1\",\n" +
			"		\"Price Points\": \"8kbdf300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"15.2\",\n" +
			"		\"Price Points\": \"4fq6g300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"15.3\",\n" +
			"		\"Price Points\": \"0a50h300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"15.4\",\n" +
			"		\"Price Points\": \"w4kth300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"15.6\",\n" +
			"		\"Price Points\": \"oudgj300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"15.7\",\n" +
			"		\"Price Points\": \"kps9k300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"15.8\",\n" +
			"		\"Price Points\": \"gk73l300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"15.9\",\n" +
			"		\"Price Points\": \"cfmwl300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"16.1\",\n" +
			"		\"Price Points\": \"45gjn300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"16.2\",\n" +
			"		\"Price Points\": \"00vco300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"16.3\",\n" +
			"		\"Price Points\": \"wu96p300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"16.4\",\n" +
			"		\"Price Points\": \"spozp300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"16.6\",\n" +
			"		\"Price Points\": \"kfimr300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"16.7\",\n" +
			"		\"Price Points\": \"gaxfs300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"16.8\",\n" +
			"		\"Price Points\": \"c5c9t300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"16.9\",\n" +
			"		\"Price Points\": \"80r2u300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"17.1\",\n" +
			"		\"Price Points\": \"0qkpv300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"17.2\",\n" +
			"		\"Price Points\": \"wkziw300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"17.3\",\n" +
			"		\"Price Points\": \"sfecx300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"17.4\",\n" +
			"		\"Price Points\": \"oat5y300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"17.6\",\n" +
			"		\"Price Points\": \"g0nsz300_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"17.7\",\n" +
			"		\"Price Points\": \"cv1m0400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"17.8\",\n" +
			"		\"Price Points\": \"8qgf1400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"17.9\",\n" +
			"		\"Price Points\": \"4lv82400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"18.1\",\n" +
			"		\"Price Points\": \"wapv3400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"18.2\",\n" +
			"		\"Price Points\": \"s54p4400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"18.3\",\n" +
			"		\"Price Points\": \"o0ji5400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"18.4\",\n" +
			"		\"Price Points\": \"kvxb6400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"18.6\",\n" +
			"		\"Price Points\": \"clry7400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"18.7\",\n" +
			"		\"Price Points\": \"8g6s8400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"18.8\",\n" +
			"		\"Price Points\": \"4bll9400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"18.9\",\n" +
			"		\"Price Points\": \"060fa400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"19.1\",\n" +
			"		\"Price Points\": \"svt1c400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"19.2\",\n" +
			"		\"Price Points\": \"oq8vc400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"19.3\",\n" +
			"		\"Price Points\": \"klnod400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"19.4\",\n" +
			"		\"Price Points\": \"gg2ie400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"19.6\",\n" +
			"		\"Price Points\": \"86w4g400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"19.7\",\n" +
			"		\"Price Points\": \"41byg400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"19.8\",\n" +
			"		\"Price Points\": \"0wprh400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"19.9\",\n" +
			"		\"Price Points\": \"wq4li400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"20.1\",\n" +
			"		\"Price Points\": \"ogy7k400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"20.2\",\n" +
			"		\"Price Points\": \"kbd1l400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"20.3\",\n" +
			"		\"Price Points\": \"g6sul400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"20.4\",\n" +
			"		\"Price Points\": \"c17om400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"20.6\",\n" +
			"		\"Price Points\": \"4r0bo400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"20.7\",\n" +
			"		\"Price Points\": \"0mf4p400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"20.8\",\n" +
			"		\"Price Points\": \"wguxp400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"20.9\",\n" +
			"		\"Price Points\": \"sb9rq400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"21.1\",\n" +
			"		\"Price Points\": \"k13es400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"21.2\",\n" +
			"		\"Price Points\": \"gwh7t400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"21.3\",\n" +
			"		\"Price Points\": \"crw0u400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"21.4\",\n" +
			"		\"Price Points\": \"8mbuu400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"21.6\",\n" +
			"		\"Price Points\": \"0c5hw400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"21.7\",\n" +
			"		\"Price Points\": \"w6kax400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"21.8\",\n" +
			"		\"Price Points\": \"s1z3y400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"21.9\",\n" +
			"		\"Price Points\": \"owdxy400_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"22.1\",\n" +
			"		\"Price Points\": \"gm7k0500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"22.2\",\n" +
			"		\"Price Points\": \"chmd1500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"22.3\",\n" +
			"		\"Price Points\": \"8c172500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"22.4\",\n" +
			"		\"Price Points\": \"47g03500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"22.6\",\n" +
			"		\"Price Points\": \"ww9n4500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"22.7\",\n" +
			"		\"Price Points\": \"srog5500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"22.8\",\n" +
			"		\"Price Points\": \"om3a6500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"22.9\",\n" +
			"		\"Price Points\": \"khi37500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"23.1\",\n" +
			"		\"Price Points\": \"c7cq8500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"23.2\",\n" +
			"		\"Price Points\": \"82rj9500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"23.3\",\n" +
			"		\"Price Points\": \"4x5da500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"23.4\",\n" +
			"		\"Price Points\": \"0sk6b500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"23.6\",\n" +
			"		\"Price Points\": \"shetc500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"23.7\",\n" +
			"		\"Price Points\": \"octmd500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"23.8\",\n" +
			"		\"Price Points\": \"k78ge500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"23.9\",\n" +
			"		\"Price Points\": \"g2n9f500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"24.1\",\n" +
			"		\"Price Points\": \"8sgwg500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"24.2\",\n" +
			"		\"Price Points\": \"4nvph500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"24.3\",\n" +
			"		\"Price Points\": \"0iaji500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"24.4\",\n" +
			"		\"Price Points\": \"wcpcj500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"24.6\",\n" +
			"		\"Price Points\": \"o2jzk500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"24.7\",\n" +
			"		\"Price Points\": \"kxxsl500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"24.8\",\n" +
			"		\"Price Points\": \"gscmm500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"24.9\",\n" +
			"		\"Price Points\": \"cnrfn500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"25.1\",\n" +
			"		\"Price Points\": \"4dl2p500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"25.2\",\n" +
			"		\"Price Points\": \"080wp500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"25.3\",\n" +
			"		\"Price Points\": \"w2fpq500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"25.4\",\n" +
			"		\"Price Points\": \"sxtir500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"25.6\",\n" +
			"		\"Price Points\": \"knn5t500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"25.7\",\n" +
			"		\"Price Points\": \"gi2zt500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"25.8\",\n" +
			"		\"Price Points\": \"cdhsu500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"25.9\",\n" +
			"		\"Price Points\": \"88wlv500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"26.1\",\n" +
			"		\"Price Points\": \"0yp8x500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"26.2\",\n" +
			"		\"Price Points\": \"ws42y500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"26.3\",\n" +
			"		\"Price Points\": \"snjvy500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"26.4\",\n" +
			"		\"Price Points\": \"oiyoz500_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"26.6\",\n" +
			"		\"Price Points\": \"g8sb1600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"26.7\",\n" +
			"		\"Price Points\": \"c3752600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"26.8\",\n" +
			"		\"Price Points\": \"8yly2600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"26.9\",\n" +
			"		\"Price Points\": \"4t0s3600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"27.1\",\n" +
			"		\"Price Points\": \"wiue5600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"27.2\",\n" +
			"		\"Price Points\": \"sd986600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"27.3\",\n" +
			"		\"Price Points\": \"o8o17600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"27.4\",\n" +
			"		\"Price Points\": \"k33v7600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"27.6\",\n" +
			"		\"Price Points\": \"ctwh9600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"27.7\",\n" +
			"		\"Price Points\": \"8obba600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"27.8\",\n" +
			"		\"Price Points\": \"4jq4b600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"27.9\",\n" +
			"		\"Price Points\": \"0e5yb600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"28.1\",\n" +
			"		\"Price Points\": \"s3zkd600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"28.2\",\n" +
			"		\"Price Points\": \"oydee600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"28.3\",\n" +
			"		\"Price Points\": \"kts7f600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"28.4\",\n" +
			"		\"Price Points\": \"go71g600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"28.6\",\n" +
			"		\"Price Points\": \"8e1oh600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"28.7\",\n" +
			"		\"Price Points\": \"49ghi600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"28.8\",\n" +
			"		\"Price Points\": \"04vaj600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"28.9\",\n" +
			"		\"Price Points\": \"wy94k600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"29.1\",\n" +
			"		\"Price Points\": \"oo3rl600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"29.2\",\n" +
			"		\"Price Points\": \"kjikm600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"29.3\",\n" +
			"		\"Price Points\": \"gexdn600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"29.4\",\n" +
			"		\"Price Points\": \"c9c7o600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"29.6\",\n" +
			"		\"Price Points\": \"4z5up600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"29.7\",\n" +
			"		\"Price Points\": \"0uknq600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"29.8\",\n" +
			"		\"Price Points\": \"wozgr600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"29.9\",\n" +
			"		\"Price Points\": \"sjeas600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"30.25\",\n" +
			"		\"Price Points\": \"wjc5v600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"30.5\",\n" +
			"		\"Price Points\": \"4pv6x600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"30.75\",\n" +
			"		\"Price Points\": \"cue8z600_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"31.25\",\n" +
			"		\"Price Points\": \"s4hb3700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"31.5\",\n" +
			"		\"Price Points\": \"0a0d5700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"31.75\",\n" +
			"		\"Price Points\": \"8fje7700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"32.25\",\n" +
			"		\"Price Points\": \"oplhb700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"32.5\",\n" +
			"		\"Price Points\": \"wu4jd700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"32.75\",\n" +
			"		\"Price Points\": \"40okf700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"33.25\",\n" +
			"		\"Price Points\": \"kaqnj700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"33.5\",\n" +
			"		\"Price Points\": \"sf9pl700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"33.75\",\n" +
			"		\"Price Points\": \"0lsqn700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"34.25\",\n" +
			"		\"Price Points\": \"gvutr700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"34.5\",\n" +
			"		\"Price Points\": \"o0evt700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"34.75\",\n" +
			"		\"Price Points\": \"w5xwv700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"35.25\",\n" +
			"		\"Price Points\": \"cgzzz700_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"35.5\",\n" +
			"		\"Price Points\": \"kli12800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"35.75\",\n" +
			"		\"Price Points\": \"sq134800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"36.25\",\n" +
			"		\"Price Points\": \"81468800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"36.5\",\n" +
			"		\"Price Points\": \"g6n7a800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"36.75\",\n" +
			"		\"Price Points\": \"ob69c800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"37.25\",\n" +
			"		\"Price Points\": \"4m8cg800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"37.5\",\n" +
			"		\"Price Points\": \"crrdi800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"37.75\",\n" +
			"		\"Price Points\": \"kwafk800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"38.25\",\n" +
			"		\"Price Points\": \"07dio800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"38.5\",\n" +
			"		\"Price Points\": \"8cwjq800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"38.75\",\n" +
			"		\"Price Points\": \"ghfls800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"39.25\",\n" +
			"		\"Price Points\": \"wrhow800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"39.5\",\n" +
			"		\"Price Points\": \"4x0qy800_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"39.75\",\n" +
			"		\"Price Points\": \"c2kr0900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"40.25\",\n" +
			"		\"Price Points\": \"scmu4900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"40.5\",\n" +
			"		\"Price Points\": \"0i5w6900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"40.75\",\n" +
			"		\"Price Points\": \"8nox8900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"41\",\n" +
			"		\"Price Points\": \"gs7za900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"41.25\",\n" +
			"		\"Price Points\": \"oxq0d900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"41.5\",\n" +
			"		\"Price Points\": \"w2a2f900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"41.75\",\n" +
			"		\"Price Points\": \"48t3h900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"42\",\n" +
			"		\"Price Points\": \"cdc5j900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"42.25\",\n" +
			"		\"Price Points\": \"kiv6l900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"42.5\",\n" +
			"		\"Price Points\": \"sne8n900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"42.75\",\n" +
			"		\"Price Points\": \"0tx9p900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"43\",\n" +
			"		\"Price Points\": \"8ygbr900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"43.25\",\n" +
			"		\"Price Points\": \"g30dt900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"43.5\",\n" +
			"		\"Price Points\": \"o8jev900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"43.75\",\n" +
			"		\"Price Points\": \"wd2gx900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"44\",\n" +
			"		\"Price Points\": \"4jlhz900_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"44.25\",\n" +
			"		\"Price Points\": \"co4j1a00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"44.5\",\n" +
			"		\"Price Points\": \"ktnk3a00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"44.75\",\n" +
			"		\"Price Points\": \"sy6m5a00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"45\",\n" +
			"		\"Price Points\": \"04qn7a00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"45.25\",\n" +
			"		\"Price Points\": \"899p9a00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"45.5\",\n" +
			"		\"Price Points\": \"gesqba00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"45.75\",\n" +
			"		\"Price Points\": \"ojbsda00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"46\",\n" +
			"		\"Price Points\": \"woutfa00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"46.25\",\n" +
			"		\"Price Points\": \"4udvha00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"46.5\",\n" +
			"		\"Price Points\": \"czwwja00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"46.75\",\n" +
			"		\"Price Points\": \"k4gyla00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"47\",\n" +
			"		\"Price Points\": \"s9zzna00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"47.25\",\n" +
			"		\"Price Points\": \"0fi1qa00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"47.5\",\n" +
			"		\"Price Points\": \"8k13sa00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"47.75\",\n" +
			"		\"Price Points\": \"gpk4ua00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"48\",\n" +
			"		\"Price Points\": \"ou36wa00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"48.25\",\n" +
			"		\"Price Points\": \"wzm7ya00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"48.5\",\n" +
			"		\"Price Points\": \"45690b00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"48.75\",\n" +
			"		\"Price Points\": \"capa2b00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"49\",\n" +
			"		\"Price Points\": \"kf8c4b00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"49.25\",\n" +
			"		\"Price Points\": \"skrd6b00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"49.5\",\n" +
			"		\"Price Points\": \"0qaf8b00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"49.75\",\n" +
			"		\"Price Points\": \"8vtgab00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"50\",\n" +
			"		\"Price Points\": \"g0dicb00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"50.25\",\n" +
			"		\"Price Points\": \"o5wjeb00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"50.5\",\n" +
			"		\"Price Points\": \"waflgb00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"50.75\",\n" +
			"		\"Price Points\": \"4gymib00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"51\",\n" +
			"		\"Price Points\": \"clhokb00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"51.25\",\n" +
			"		\"Price Points\": \"kq0qmb00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"51.5\",\n" +
			"		\"Price Points\": \"svjrob00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"51.75\",\n" +
			"		\"Price Points\": \"013tqb00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"52\",\n" +
			"		\"Price Points\": \"86musb00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"52.25\",\n" +
			"		\"Price Points\": \"gb5wub00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"52.5\",\n" +
			"		\"Price Points\": \"ogoxwb00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"52.75\",\n" +
			"		\"Price Points\": \"wl7zyb00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"53\",\n" +
			"		\"Price Points\": \"4rq01c00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"53.25\",\n" +
			"		\"Price Points\": \"cw923c00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"53.5\",\n" +
			"		\"Price Points\": \"k1t35c00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"53.75\",\n" +
			"		\"Price Points\": \"s6c57c00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"54\",\n" +
			"		\"Price Points\": \"0cv69c00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"54.25\",\n" +
			"		\"Price Points\": \"8he8bc00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"54.5\",\n" +
			"		\"Price Points\": \"gmx9dc00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"54.75\",\n" +
			"		\"Price Points\": \"orgbfc00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"55\",\n" +
			"		\"Price Points\": \"wwzchc00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"55.25\",\n" +
			"		\"Price Points\": \"42jejc00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"55.5\",\n" +
			"		\"Price Points\": \"c72glc00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"55.75\",\n" +
			"		\"Price Points\": \"kclhnc00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"56\",\n" +
			"		\"Price Points\": \"sh4jpc00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"56.25\",\n" +
			"		\"Price Points\": \"0nnkrc00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"56.5\",\n" +
			"		\"Price Points\": \"8s6mtc00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"56.75\",\n" +
			"		\"Price Points\": \"gxpnvc00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"57\",\n" +
			"		\"Price Points\": \"o29pxc00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"57.25\",\n" +
			"		\"Price Points\": \"w7sqzc00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"57.5\",\n" +
			"		\"Price Points\": \"4dbs1d00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"57.75\",\n" +
			"		\"Price Points\": \"ciut3d00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"58\",\n" +
			"		\"Price Points\": \"kndv5d00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"58.25\",\n" +
			"		\"Price Points\": \"ssww7d00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"58.5\",\n" +
			"		\"Price Points\": \"0yfy9d00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"58.75\",\n" +
			"		\"Price Points\": \"83zzbd00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"59\",\n" +
			"		\"Price Points\": \"g8i1ed00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"59.25\",\n" +
			"		\"Price Points\": \"od13gd00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"59.5\",\n" +
			"		\"Price Points\": \"wik4id00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"59.75\",\n" +
			"		\"Price Points\": \"4o36kd00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"60\",\n" +
			"		\"Price Points\": \"ctm7md00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"60.5\",\n" +
			"		\"Price Points\": \"s3paqd00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"61\",\n" +
			"		\"Price Points\": \"8erdud00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"61.5\",\n" +
			"		\"Price Points\": \"ootgyd00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"62\",\n" +
			"		\"Price Points\": \"4zvj2e00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"62.5\",\n" +
			"		\"Price Points\": \"k9ym6e00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"63\",\n" +
			"		\"Price Points\": \"0k0qae00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"63.5\",\n" +
			"		\"Price Points\": \"gu2tee00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"64\",\n" +
			"		\"Price Points\": \"w45wie00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"64.5\",\n" +
			"		\"Price Points\": \"cf7zme00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"65\",\n" +
			"		\"Price Points\": \"sp92re00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"65.5\",\n" +
			"		\"Price Points\": \"80c5ve00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"66\",\n" +
			"		\"Price Points\": \"oae8ze00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"66.5\",\n" +
			"		\"Price Points\": \"4lgb3f00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"67\",\n" +
			"		\"Price Points\": \"kvie7f00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"67.5\",\n" +
			"		\"Price Points\": \"06lhbf00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"68\",\n" +
			"		\"Price Points\": \"ggnkff00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"68.5\",\n" +
			"		\"Price Points\": \"wqpnjf00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"69\",\n" +
			"		\"Price Points\": \"c1sqnf00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"69.5\",\n" +
			"		\"Price Points\": \"sbutrf00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"70\",\n" +
			"		\"Price Points\": \"8mwwvf00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"70.5\",\n" +
			"		\"Price Points\": \"owyzzf00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"71\",\n" +
			"		\"Price Points\": \"47134g00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"71.5\",\n" +
			"		\"Price Points\": \"kh368g00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"72\",\n" +
			"		\"Price Points\": \"0s59cg00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"72.5\",\n" +
			"		\"Price Points\": \"g28cgg00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"73\",\n" +
			"		\"Price Points\": \"wcafkg00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"73.5\",\n" +
			"		\"Price Points\": \"cnciog00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"74\",\n" +
			"		\"Price Points\": \"sxelsg00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"74.5\",\n" +
			"		\"Price Points\": \"88howg00_spp\"\n" +
			"	},\n" +
			"	{\n" +
			"		\"cpm\": \"75\",\n" +
			"		\"Price Points\": \"oijr0h00_spp\"\n" +
			"	}\n" +
			"]";



	/**
	 * Parses priceTableJson and copies every entry into cpmByPricePoint, keeping the first CPM
	 * seen for each key. It returns nothing and throws no checked exception. A JSON failure is
	 * caught inside, so the caller cannot tell a full load from a partial or empty one, except by
	 * inspecting the map. A second call with unchanged text re-parses the whole array but changes
	 * nothing, because every key is already present. If priceTableJson is replaced between calls,
	 * the second call adds only keys the map does not yet hold and leaves earlier values as they
	 * were.
	 */
	public static void loadPricePoints(){

		// A single try block covers parsing and every step of the loop. So the first JSONException
		// from any element, such as a missing field or a non-numeric "cpm", ends the whole loop,
		// not just that one entry. Elements before the failing one have already been stored and
		// stay in the map. Elements after it are never read. Only JSONException is caught here.
		// Any other runtime exception thrown by the library or by the map would propagate to the
		// caller of loadPricePoints.
		try {
			// The whole table text is parsed up front into an in-memory array. The tabs and
			// newlines embedded in the string are ordinary JSON whitespace and are ignored by the
			// parser. If the text is not a valid JSON array, for example after priceTableJson is
			// replaced with an object or truncated text, the constructor throws. No entries are
			// added in that case, and the map keeps whatever it already held from earlier calls.
			// Parsing happens again on every call; nothing caches the parsed array between calls.
			JSONArray jsonArray = new JSONArray(priceTableJson);
			// Walks the elements in array order, which is the order written in the text. That
			// order decides which value wins for a repeated key, because the check below keeps the
			// first. The bound is read from the array on each pass. The array is not modified
			// inside the loop, so it stays fixed at the element count. An empty array "[]" gives
			// zero passes and leaves the map untouched, with no exception and no output.
			for(int i=0; i<jsonArray.length(); i++){
				// Fetches element i as an object. If the element is some other JSON value, such as
				// a bare string or number, getJSONObject throws JSONException. That ends the loop
				// through the catch below. The returned object is used only within this pass, and
				// only its two named fields are read. Any extra fields in an element are ignored,
				// so adding fields to the table does not change the map.
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// The table stores CPMs as quoted strings. getDouble accepts a string that parses
				// as a number and converts it: "2.05" becomes the double nearest 2.05, and "1"
				// becomes 1.0. Text that does not parse, or a missing "cpm" field, throws
				// JSONException. Decimal values such as 0.1 are held as the nearest binary double,
				// so callers comparing CPMs for equality should keep that in mind. The value is
				// read before the duplicate check, so a bad "cpm" on a repeated key still aborts
				// the load.
				double cpm = jsonObject.getDouble("cpm");
				// The field name must match exactly, including the space and the capital letters.
				// A missing "Price Points" field throws JSONException and stops the loop at this
				// element. The resulting text is used as the map key without trimming or case
				// changes. So a lookup must use the same exact characters, such as "srv50000_spp"
				// for the 0.02 entry, or it finds nothing. Two entries whose keys differ only in
				// case are stored as separate keys.
				String pricePoint = jsonObject.getString("Price Points");
				// The first value stored for a key is never overwritten. If a key appeared twice
				// in the array, the earlier element's CPM is kept and the later one is skipped.
				// This same check makes repeat calls leave existing values alone. On a second load
				// every containsKey returns true, so no put happens. The put boxes the primitive
				// cpm into a Double. It is the only place in the shown code that writes to
				// cpmByPricePoint.
				if (!cpmByPricePoint.containsKey(pricePoint))
					cpmByPricePoint.put(pricePoint, cpm);

			}

		} catch (JSONException e) {
			// Prints the exception's stack trace to standard error, then lets the method return
			// normally. Entries added before the failing element stay in the map, so the table can
			// be partly loaded. For example, if element 5 lacked its "cpm" field, keys from
			// elements 0 through 4 would be present and all later ones missing. Nothing is
			// rethrown or returned, so code that needs a complete table has to check the map
			// itself, for instance by looking up an expected key.
			e.printStackTrace();
		}

	}

}

/*
 * Computes an age-based spline value for a measured parameter of a patient by table lookup with
 * linear interpolation. Each public calculate method reads the patient's age and the parameter's
 * code, caps the age, turns the code into a table index and, for an age that is not a whole
 * number, blends the lookups at the quarter-step table ages on either side. The L path reads
 * coefficients from lookupSplineFunction, keyed by table index, quarter-step age and gender. The M
 * and S paths read lookups that give 0.0. The class keeps no state, so the methods can be called
 * in any order.
 */
package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

// This part of Calculate_Xpline holds a lookup that returns a spline coefficient for a
// given index and x value within a selected table.
// It uses no fields or other members of the class.
public class Calculate_Xpline {
    /**
     * @param i index
     * @param x age
     * @param splno which coefficient table to read (0 or 1)
     * @return a 0.0 or ith spline coefficient
     */
    double lookupSplineFunction(int i, double x, int splno) throws Exception {
        // Holds the case code that the inner switch matches. Each table computes it from x only
        // after its range check has passed, so the formula never sees an x below 3.
        int sample;
        // splno picks the coefficient table, and lookupLspline passes the patient's gender here.
        // Only 0 and 1 have tables; any other value goes to default and gets 0.0 from the final
        // return.
        switch (splno) {
            // Table 0 has coefficients for index 3, defined from x = 3 upward with no upper limit.
            case 0:
                // only index 3 has coefficients in this table
                if (i != 3 || !(x >= 3)) {
                    // Reached for any other index, for x below 3, and for a NaN x, because the
                    // negated >= test is true when x is NaN. Returning here also keeps the floor
                    // formula from producing codes below 3.
                    return 0.0;
                }
                // one code per 0.25 step from x = 3; every x from 95 on takes the last one
                sample = x >= 95 ? 739 : 2 * ((int) Math.floor(x * 4) - 12) + 3;
                // Worked codes: x = 3 gives floor(12) = 12 and 2 * 0 + 3 = 3; x = 40.3 gives
                // floor(161.2) = 161 and 2 * 149 + 3 = 301; x = 94.9 gives floor(379.6) = 379 and
                // code 737. x = 120 is caught by the x >= 95 test and gets 739, the same code x =
                // 95 reaches through the formula. Codes are always odd, and the labels cover every
                // odd code from 3 to 739, so each x that passed the check lands on a return below.
                switch (sample) {
                    // To read a label back to x: code c covers floor(4x) = (c - 3) / 2 + 12, a
                    // band a quarter wide. So code 3 is x in [3, 3.25) and code 5 below is [3.25,
                    // 3.5).
                    case 3:
                        return 1.3876224936;
                    case 5:
                        return 1.2620857037;
                    case 7:
                        return 1.1460066641;
                    case 9:
                        return 1.0381924876;
                    case 11:
                        return 0.9376752038;
                    case 13:
                        return 0.8436762863;
                    case 15:
                        return 0.7555580274;
                    case 17:
                        return 0.6728804455;
                    case 19:
                        return 0.5953346747;
                    case 21:
                        return 0.5227296776;
                    case 23:
                        return 0.4549410147;
                    case 25:
                        return 0.3918046105;
                    case 27:
                        return 0.3331355897;
                    case 29:
                        return 0.2787532128;
                    case 31:
                        return 0.2284993977;
                    case 33:
                        return 0.1822353188;
                    case 35:
                        return 0.1397451709;
                    case 37:
                        return 0.1007729665;
                    case 39:
                        return 0.0650667084;
                    case 41:
                        return 0.032419883;
                    // Code 43 is floor(4x) = 32, x in [8, 8.25), the last positive coefficient
                    // before the run of negative ones.
                    case 43:
                        return 0.0026494466;
                    // Code 45 covers x in [8.25, 8.5), where this table's coefficients first turn
                    // negative.
                    case 45:
                        return -0.0244210933;
                    case 47:
                        return -0.0489673416;
                    case 49:
                        return -0.0711523683;
                    case 51:
                        return -0.0911593995;
                    case 53:
                        return -0.109177539;
                    case 55:
                        return -0.1254034526;
                    case 57:
                        return -0.1400401107;
                    case 59:
                        return -0.1532818961;
                    case 61:
                        return -0.1652984555;
                    case 63:
                        return -0.176241223;
                    case 65:
                        return -0.1862276783;
                    case 67:
                        return -0.1953403655;
                    case 69:
                        return -0.2036398368;
                    case 71:
                        return -0.2111718888;
                    case 73:
                        return -0.2179613326;
                    case 75:
                        return -0.2240211843;
                    case 77:
                        return -0.2293521178;
                    case 79:
                        return -0.2339539484;
                    case 81:
                        return -0.2378250729;
                    case 83:
                        return -0.2409690133;
                    case 85:
                        return -0.2433985202;
                    case 87:
                        return -0.2451332505;
                    case 89:
                        return -0.2462014324;
                    // Code 91 covers x in [14, 14.25). The coefficients fall up to here and rise
                    // again from code 93.
                    case 91:
                        return -0.2466358758;
                    case 93:
                        return -0.24646937;
                    case 95:
                        return -0.2457364535;
                    case 97:
                        return -0.2444724899;
                    case 99:
                        return -0.2427120309;
                    case 101:
                        return -0.240486739;
                    case 103:
                        return -0.2378256183;
                    case 105:
                        return -0.2347566719;
                    case 107:
                        return -0.2313070748;
                    case 109:
                        return -0.227499792;
                    case 111:
                        return -0.2233570059;
                    case 113:
                        return -0.2189008017;
                    case 115:
                        return -0.214151971;
                    case 117:
                        return -0.2091301319;
                    case 119:
                        return -0.2038532225;
                    case 121:
                        return -0.1983391514;
                    case 123:
                        return -0.1926058563;
                    case 125:
                        return -0.1866699795;
                    case 127:
                        return -0.1805466311;
                    case 129:
                        return -0.1742491408;
                    case 131:
                        return -0.1677898526;
                    case 133:
                        return -0.1611811813;
                    case 135:
                        return -0.1544378661;
                    case 137:
                        return -0.1475743605;
                    // Code 139 is the band that starts at x = 20: floor(80) = 80, and 2 * (80 -
                    // 12) + 3 = 139, so an integer age of 20 reads this entry directly.
                    case 139:
                        return -0.1406046903;
                    case 141:
                        return -0.1335430792;
                    case 143:
                        return -0.1264037646;
                    case 145:
                        return -0.1192001454;
                    case 147:
                        return -0.1119448258;
                    case 149:
                        return -0.1046496398;
                    case 151:
                        return -0.097325933;
                    case 153:
                        return -0.0899842799;
                    case 155:
                        return -0.0826342895;
                    case 157:
                        return -0.0752847732;
                    case 159:
                        return -0.0679432124;
                    case 161:
                        return -0.0606167608;
                    case 163:
                        return -0.0533124676;
                    case 165:
                        return -0.0460366239;
                    case 167:
                        return -0.0387942404;
                    case 169:
                        return -0.0315903174;
                    case 171:
                        return -0.024430252;
                    case 173:
                        return -0.0173191542;
                    case 175:
                        return -0.01026158;
                    // Code 177 covers x in [24.75, 25), the last negative coefficient of this
                    // stretch.
                    case 177:
                        return -0.0032620441;
                    // Code 179 covers x in [25, 25.25), where the coefficients turn positive
                    // again.
                    case 179:
                        return 0.0036749864;
                    case 181:
                        return 0.0105448466;
                    case 183:
                        return 0.0173416579;
                    case 185:
                        return 0.0240594983;
                    case 187:
                        return 0.0306929862;
                    case 189:
                        return 0.0372367751;
                    case 191:
                        return 0.0436855694;
                    case 193:
                        return 0.0500347563;
                    case 195:
                        return 0.0562804942;
                    case 197:
                        return 0.062419456;
                    case 199:
                        return 0.0684487839;
                    case 201:
                        return 0.0743659766;
                    case 203:
                        return 0.0801684336;
                    case 205:
                        return 0.085853555;
                    case 207:
                        return 0.0914189255;
                    case 209:
                        return 0.0968623585;
                    case 211:
                        return 0.1021817246;
                    case 213:
                        return 0.1073746957;
                    case 215:
                        return 0.1124390004;
                    case 217:
                        return 0.1173726153;
                    case 219:
                        return 0.1221736366;
                    case 221:
                        return 0.1268404653;
                    case 223:
                        return 0.1313719528;
                    case 225:
                        return 0.1357669481;
                    case 227:
                        return 0.1400242845;
                    case 229:
                        return 0.1441428103;
                    case 231:
                        return 0.1481216162;
                    case 233:
                        return 0.1519600034;
                    case 235:
                        return 0.1556573663;
                    case 237:
                        return 0.1592131642;
                    case 239:
                        return 0.1626267506;
                    case 241:
                        return 0.1658974049;
                    case 243:
                        return 0.169024495;
                    case 245:
                        return 0.1720074905;
                    case 247:
                        return 0.17484611;
                    case 249:
                        return 0.1775404025;
                    case 251:
                        return 0.1800908135;
                    case 253:
                        return 0.1824982398;
                    case 255:
                        return 0.1847640401;
                    case 257:
                        return 0.186889642;
                    case 259:
                        return 0.1888765361;
                    case 261:
                        return 0.1907261018;
                    case 263:
                        return 0.192439778;
                    case 265:
                        return 0.1940191314;
                    case 267:
                        return 0.1954656995;
                    case 269:
                        return 0.1967810325;
                    case 271:
                        return 0.1979668292;
                    case 273:
                        return 0.1990247908;
                    case 275:
                        return 0.199956634;
                    case 277:
                        return 0.2007642151;
                    case 279:
                        return 0.2014497225;
                    case 281:
                        return 0.2020154536;
                    case 283:
                        return 0.202463663;
                    case 285:
                        return 0.2027965998;
                    case 287:
                        return 0.2030165914;
                    // Code 289 covers x in [38.75, 39), just below the top of the positive
                    // stretch.
                    case 289:
                        return 0.2031258011;
                    // Code 291 covers x in [39, 39.25). The coefficients peak here, just above
                    // code 289, and decline afterwards.
                    case 291:
                        return 0.20312619;
                    case 293:
                        return 0.2030196851;
                    case 295:
                        return 0.2028083134;
                    case 297:
                        return 0.2024941102;
                    case 299:
                        return 0.2020790792;
                    case 301:
                        return 0.2015655599;
                    case 303:
                        return 0.2009568729;
                    case 305:
                        return 0.2002564071;
                    case 307:
                        return 0.1994674466;
                    case 309:
                        return 0.1985934045;
                    case 311:
                        return 0.1976378504;
                    case 313:
                        return 0.1966042366;
                    case 315:
                        return 0.1954959351;
                    case 317:
                        return 0.1943161704;
                    case 319:
                        return 0.1930677729;
                    case 321:
                        return 0.1917533579;
                    case 323:
                        return 0.1903753921;
                    case 325:
                        return 0.1889362537;
                    case 327:
                        return 0.1874381534;
                    case 329:
                        return 0.1858832337;
                    case 331:
                        return 0.1842736692;
                    case 333:
                        return 0.1826115456;
                    case 335:
                        return 0.1808986127;
                    case 337:
                        return 0.1791365217;
                    case 339:
                        return 0.1773269105;
                    case 341:
                        return 0.175471353;
                    case 343:
                        return 0.1735712759;
                    case 345:
                        return 0.1716280594;
                    case 347:
                        return 0.1696430812;
                    case 349:
                        return 0.1676176997;
                    case 351:
                        return 0.1655533298;
                    case 353:
                        return 0.1634513943;
                    case 355:
                        return 0.1613132229;
                    case 357:
                        return 0.159140039;
                    case 359:
                        return 0.1569329625;
                    case 361:
                        return 0.1546929827;
                    case 363:
                        return 0.1524210852;
                    case 365:
                        return 0.1501182657;
                    case 367:
                        return 0.1477855332;
                    case 369:
                        return 0.1454238778;
                    case 371:
                        return 0.1430342438;
                    case 373:
                        return 0.1406175146;
                    case 375:
                        return 0.1381744847;
                    case 377:
                        return 0.1357059171;
                    // Code 379 is the band that starts at x = 50: floor(200) = 200, and 2 * 188 +
                    // 3 = 379.
                    case 379:
                        return 0.1332125734;
                    case 381:
                        return 0.1306951767;
                    case 383:
                        return 0.1281544121;
                    case 385:
                        return 0.1255909169;
                    case 387:
                        return 0.1230052923;
                    case 389:
                        return 0.1203980889;
                    case 391:
                        return 0.1177696854;
                    case 393:
                        return 0.1151203731;
                    case 395:
                        return 0.1124504171;
                    case 397:
                        return 0.1097601011;
                    case 399:
                        return 0.1070498259;
                    case 401:
                        return 0.1043200449;
                    case 403:
                        return 0.101571211;
                    case 405:
                        return 0.0988037585;
                    case 407:
                        return 0.0960180667;
                    case 409:
                        return 0.0932145086;
                    case 411:
                        return 0.0903934538;
                    case 413:
                        return 0.0875552561;
                    case 415:
                        return 0.0847002319;
                    case 417:
                        return 0.0818286696;
                    case 419:
                        return 0.0789408395;
                    case 421:
                        return 0.0760370628;
                    case 423:
                        return 0.0731178665;
                    case 425:
                        return 0.0701838455;
                    case 427:
                        return 0.0672356156;
                    case 429:
                        return 0.0642737681;
                    case 431:
                        return 0.061298976;
                    case 433:
                        return 0.0583119689;
                    case 435:
                        return 0.055313464;
                    case 437:
                        return 0.0523041584;
                    case 439:
                        return 0.0492847694;
                    case 441:
                        return 0.0462560189;
                    case 443:
                        return 0.0432186437;
                    case 445:
                        return 0.0401733871;
                    case 447:
                        return 0.0371210773;
                    case 449:
                        return 0.0340625664;
                    case 451:
                        return 0.030998711;
                    case 453:
                        return 0.0279303165;
                    case 455:
                        return 0.0248580031;
                    case 457:
                        return 0.0217822863;
                    case 459:
                        return 0.0187036527;
                    case 461:
                        return 0.015622624;
                    case 463:
                        return 0.012539761;
                    case 465:
                        return 0.009455613;
                    case 467:
                        return 0.0063707234;
                    case 469:
                        return 0.0032855955;
                    // Code 471 covers x in [61.5, 61.75), the last positive coefficient. From code
                    // 473, x in [61.75, 62), the values stay negative to the end of the table.
                    case 471:
                        return 0.0002006093;
                    case 473:
                        return -0.0028839078;
                    case 475:
                        return -0.0059676644;
                    case 477:
                        return -0.0090503962;
                    case 479:
                        return -0.0121319055;
                    case 481:
                        return -0.0152120174;
                    case 483:
                        return -0.018290553;
                    case 485:
                        return -0.0213673398;
                    case 487:
                        return -0.0244423007;
                    case 489:
                        return -0.0275153941;
                    case 491:
                        return -0.0305865811;
                    case 493:
                        return -0.0336558133;
                    case 495:
                        return -0.036722966;
                    case 497:
                        return -0.039787848;
                    case 499:
                        return -0.0428502637;
                    case 501:
                        return -0.045910035;
                    case 503:
                        return -0.0489670033;
                    case 505:
                        return -0.0520209991;
                    case 507:
                        return -0.0550718587;
                    case 509:
                        return -0.0581194554;
                    case 511:
                        return -0.061163729;
                    case 513:
                        return -0.0642046122;
                    case 515:
                        return -0.0672420327;
                    case 517:
                        return -0.0702759148;
                    case 519:
                        return -0.073306173;
                    case 521:
                        return -0.0763326827;
                    case 523:
                        return -0.0793552709;
                    case 525:
                        return -0.0823737551;
                    case 527:
                        return -0.0853879293;
                    case 529:
                        return -0.0883975824;
                    case 531:
                        return -0.0914025009;
                    case 533:
                        return -0.0944024718;
                    case 535:
                        return -0.0973973815;
                    case 537:
                        return -0.1003871478;
                    case 539:
                        return -0.1033716931;
                    case 541:
                        return -0.1063509432;
                    case 543:
                        return -0.1093248251;
                    case 545:
                        return -0.1122932692;
                    case 547:
                        return -0.1152562101;
                    case 549:
                        return -0.118213543;
                    case 551:
                        return -0.1211651653;
                    case 553:
                        return -0.1241109853;
                    case 555:
                        return -0.1270509183;
                    case 557:
                        return -0.1299848824;
                    case 559:
                        return -0.1329127801;
                    case 561:
                        return -0.1358345062;
                    case 563:
                        return -0.1387499434;
                    case 565:
                        return -0.1416589786;
                    case 567:
                        return -0.1445615262;
                    case 569:
                        return -0.1474575115;
                    case 571:
                        return -0.150346853;
                    case 573:
                        return -0.1532294615;
                    case 575:
                        return -0.1561052556;
                    case 577:
                        return -0.1589741675;
                    case 579:
                        return -0.1618361615;
                    case 581:
                        return -0.1646912113;
                    case 583:
                        return -0.1675392882;
                    case 585:
                        return -0.1703803629;
                    case 587:
                        return -0.1732144072;
                    case 589:
                        return -0.176041395;
                    case 591:
                        return -0.1788612988;
                    case 593:
                        return -0.1816740876;
                    case 595:
                        return -0.1844797205;
                    case 597:
                        return -0.1872781506;
                    case 599:
                        return -0.1900693179;
                    case 601:
                        return -0.1928531531;
                    case 603:
                        return -0.1956295867;
                    case 605:
                        return -0.1983985561;
                    case 607:
                        return -0.2011600107;
                    case 609:
                        return -0.2039139209;
                    case 611:
                        return -0.2066602833;
                    case 613:
                        return -0.2093990938;
                    case 615:
                        return -0.2121303378;
                    case 617:
                        return -0.2148539981;
                    // Code 619 is the band that starts at x = 80: floor(320) = 320, and 2 * 308 +
                    // 3 = 619.
                    case 619:
                        return -0.2175700584;
                    case 621:
                        return -0.2202785159;
                    case 623:
                        return -0.2229794032;
                    case 625:
                        return -0.2256727501;
                    case 627:
                        return -0.2283585948;
                    case 629:
                        return -0.2310369774;
                    case 631:
                        return -0.2337079299;
                    case 633:
                        return -0.2363714813;
                    case 635:
                        return -0.2390276594;
                    case 637:
                        return -0.2416764819;
                    case 639:
                        return -0.2443179574;
                    case 641:
                        return -0.2469520927;
                    case 643:
                        return -0.2495788949;
                    case 645:
                        return -0.2521983719;
                    case 647:
                        return -0.2548105323;
                    case 649:
                        return -0.2574153854;
                    case 651:
                        return -0.2600129416;
                    case 653:
                        return -0.2626032106;
                    case 655:
                        return -0.2651861955;
                    case 657:
                        return -0.2677618968;
                    case 659:
                        return -0.2703303144;
                    case 661:
                        return -0.2728914521;
                    case 663:
                        return -0.2754453257;
                    case 665:
                        return -0.2779919537;
                    case 667:
                        return -0.2805313556;
                    case 669:
                        return -0.2830635523;
                    case 671:
                        return -0.2855885667;
                    case 673:
                        return -0.288106423;
                    case 675:
                        return -0.2906171455;
                    case 677:
                        return -0.2931207595;
                    case 679:
                        return -0.2956172951;
                    case 681:
                        return -0.2981067835;
                    case 683:
                        return -0.3005892554;
                    case 685:
                        return -0.3030647421;
                    case 687:
                        return -0.3055332765;
                    case 689:
                        return -0.3079948919;
                    case 691:
                        return -0.3104496213;
                    case 693:
                        return -0.3128974977;
                    case 695:
                        return -0.3153385551;
                    case 697:
                        return -0.3177728278;
                    case 699:
                        return -0.3202003502;
                    case 701:
                        return -0.3226211567;
                    case 703:
                        return -0.3250352814;
                    case 705:
                        return -0.3274427587;
                    case 707:
                        return -0.3298436224;
                    case 709:
                        return -0.3322379063;
                    case 711:
                        return -0.334625644;
                    case 713:
                        return -0.337006869;
                    case 715:
                        return -0.3393816147;
                    case 717:
                        return -0.3417499143;
                    case 719:
                        return -0.3441118027;
                    case 721:
                        return -0.3464673145;
                    case 723:
                        return -0.3488164843;
                    case 725:
                        return -0.3511593463;
                    case 727:
                        return -0.3534959344;
                    case 729:
                        return -0.3558262824;
                    case 731:
                        return -0.3581504235;
                    case 733:
                        return -0.360468391;
                    case 735:
                        return -0.3627802177;
                    // Code 737 is the highest code the formula reaches below the cap, for x in
                    // [94.75, 95). An age of 94.9 interpolates between this entry and code 739.
                    case 737:
                        return -0.3650859362;
                    // Code 739 serves x = 95 and every larger x, so the coefficient is held
                    // constant from 95 on instead of running past the last label.
                    case 739:
                        return -0.3673855789;
                }
                // Reached only if the code matched no label, which the full label set rules out
                // for any x that passed the range check. Control then drops to the shared return
                // of 0.0.
                break;
            // Table 1 has coefficients for index 5, limited to 3 <= x < 90.25.
            case 1:
                // only index 5 has coefficients in this table, and only below x = 90.25
                if (i != 5 || !(x >= 3 && x < 90.25)) {
                    // Rejects other indexes, x below 3, NaN, and x from 90.25 up. Unlike table 0
                    // there is no cap code, so larger ages give 0.0 rather than the last
                    // coefficient.
                    return 0.0;
                }
                // one code per 0.25 step from x = 3
                sample = 2 * ((int) Math.floor(x * 4) - 12) + 3;
                // Uses the same code formula as table 0. x = 3 gives 3; x = 21.1 gives floor(84.4)
                // = 84 and 2 * 72 + 3 = 147; x = 90.2 gives floor(360.8) = 360 and code 699, the
                // highest label here. The range check keeps the code within 3 to 699, and there is
                // a label for each odd code in that span.
                switch (sample) {
                    // Code 3 covers x in [3, 3.25) and holds the lowest coefficient in this table.
                    // The values rise steadily from here.
                    case 3:
                        return -0.5235152;
                    case 5:
                        return -0.481125;
                    case 7:
                        return -0.4419571;
                    case 9:
                        return -0.4056005;
                    case 11:
                        return -0.3717736;
                    case 13:
                        return -0.3402851;
                    case 15:
                        return -0.3109564;
                    case 17:
                        return -0.2836168;
                    case 19:
                        return -0.2581531;
                    case 21:
                        return -0.2344869;
                    case 23:
                        return -0.2125339;
                    case 25:
                        return -0.1922105;
                    case 27:
                        return -0.1734088;
                    case 29:
                        return -0.1560117;
                    case 31:
                        return -0.1399119;
                    case 33:
                        return -0.1250084;
                    case 35:
                        return -0.1112129;
                    case 37:
                        return -0.09844764;
                    case 39:
                        return -0.0866447;
                    case 41:
                        return -0.07574615;
                    case 43:
                        return -0.06569972;
                    case 45:
                        return -0.05645638;
                    case 47:
                        return -0.04796395;
                    case 49:
                        return -0.04016428;
                    case 51:
                        return -0.03300169;
                    case 53:
                        return -0.02640907;
                    case 55:
                        return -0.02032148;
                    case 57:
                        return -0.01468028;
                    case 59:
                        return -0.009432845;
                    // Code 61 covers x in [10.25, 10.5), the last negative coefficient of the
                    // opening stretch.
                    case 61:
                        return -0.004534627;
                    // Code 63 covers x in [10.5, 10.75), the first positive coefficient.
                    case 63:
                        return 5.236247e-05;
                    case 65:
                        return 0.004361238;
                    case 67:
                        return 0.00842079;
                    case 69:
                        return 0.01225822;
                    case 71:
                        return 0.01589872;
                    case 73:
                        return 0.01936569;
                    case 75:
                        return 0.02267942;
                    case 77:
                        return 0.02585537;
                    case 79:
                        return 0.02890191;
                    case 81:
                        return 0.03182694;
                    case 83:
                        return 0.03463731;
                    case 85:
                        return 0.03733815;
                    case 87:
                        return 0.03993351;
                    case 89:
                        return 0.04242589;
                    case 91:
                        return 0.04481613;
                    case 93:
                        return 0.0471043;
                    case 95:
                        return 0.04928935;
                    case 97:
                        return 0.05137049;
                    case 99:
                        return 0.05334814;
                    case 101:
                        return 0.05522324;
                    case 103:
                        return 0.05699627;
                    case 105:
                        return 0.0586672;
                    case 107:
                        return 0.06023632;
                    case 109:
                        return 0.06170435;
                    case 111:
                        return 0.06307199;
                    case 113:
                        return 0.06434061;
                    case 115:
                        return 0.06551228;
                    case 117:
                        return 0.06658892;
                    case 119:
                        return 0.06757364;
                    case 121:
                        return 0.06846981;
                    case 123:
                        return 0.06928036;
                    case 125:
                        return 0.07000799;
                    case 127:
                        return 0.07065561;
                    case 129:
                        return 0.07122601;
                    case 131:
                        return 0.07172182;
                    case 133:
                        return 0.07214588;
                    case 135:
                        return 0.07250229;
                    case 137:
                        return 0.07279515;
                    // Code 139 is the band that starts at x = 20, the same code table 0 uses for
                    // that age, because both tables share the formula.
                    case 139:
                        return 0.07302828;
                    case 141:
                        return 0.07320525;
                    case 143:
                        return 0.07332931;
                    case 145:
                        return 0.07340345;
                    // Code 147 covers x in [21, 21.25) and holds this table's largest coefficient;
                    // the neighbours on both sides are smaller.
                    case 147:
                        return 0.07343042;
                    case 149:
                        return 0.07341276;
                    case 151:
                        return 0.07335241;
                    case 153:
                        return 0.07325078;
                    case 155:
                        return 0.07310888;
                    case 157:
                        return 0.07292761;
                    case 159:
                        return 0.07270776;
                    case 161:
                        return 0.07245016;
                    case 163:
                        return 0.07215562;
                    case 165:
                        return 0.07182502;
                    case 167:
                        return 0.07145972;
                    case 169:
                        return 0.07106138;
                    case 171:
                        return 0.07063163;
                    case 173:
                        return 0.07017215;
                    case 175:
                        return 0.06968486;
                    case 177:
                        return 0.06917164;
                    case 179:
                        return 0.06863434;
                    case 181:
                        return 0.06807481;
                    case 183:
                        return 0.06749496;
                    case 185:
                        return 0.06689664;
                    case 187:
                        return 0.06628153;
                    case 189:
                        return 0.06565131;
                    case 191:
                        return 0.06500805;
                    case 193:
                        return 0.0643539;
                    case 195:
                        return 0.06369088;
                    case 197:
                        return 0.06302082;
                    case 199:
                        return 0.06234536;
                    case 201:
                        return 0.06166593;
                    case 203:
                        return 0.06098379;
                    case 205:
                        return 0.06030009;
                    case 207:
                        return 0.05961589;
                    case 209:
                        return 0.05893217;
                    case 211:
                        return 0.05824982;
                    case 213:
                        return 0.05756963;
                    case 215:
                        return 0.05689218;
                    case 217:
                        return 0.05621793;
                    case 219:
                        return 0.05554727;
                    case 221:
                        return 0.05488048;
                    case 223:
                        return 0.05421793;
                    case 225:
                        return 0.05356008;
                    case 227:
                        return 0.05290736;
                    case 229:
                        return 0.05226018;
                    case 231:
                        return 0.05161894;
                    case 233:
                        return 0.05098403;
                    case 235:
                        return 0.05035581;
                    case 237:
                        return 0.04973461;
                    case 239:
                        return 0.04912073;
                    case 241:
                        return 0.04851442;
                    case 243:
                        return 0.04791597;
                    case 245:
                        return 0.04732557;
                    case 247:
                        return 0.04674331;
                    case 249:
                        return 0.04616925;
                    case 251:
                        return 0.04560354;
                    case 253:
                        return 0.04504629;
                    case 255:
                        return 0.04449753;
                    case 257:
                        return 0.04395719;
                    case 259:
                        return 0.04342518;
                    case 261:
                        return 0.04290137;
                    case 263:
                        return 0.04238557;
                    case 265:
                        return 0.04187757;
                    case 267:
                        return 0.04137716;
                    case 269:
                        return 0.04088411;
                    case 271:
                        return 0.04039808;
                    case 273:
                        return 0.0399187;
                    case 275:
                        return 0.0394456;
                    case 277:
                        return 0.03897845;
                    case 279:
                        return 0.03851682;
                    case 281:
                        return 0.0380603;
                    case 283:
                        return 0.03760845;
                    case 285:
                        return 0.03716084;
                    case 287:
                        return 0.03671706;
                    case 289:
                        return 0.03627668;
                    case 291:
                        return 0.03583929;
                    case 293:
                        return 0.0354045;
                    case 295:
                        return 0.03497199;
                    case 297:
                        return 0.03454139;
                    case 299:
                        return 0.0341124;
                    case 301:
                        return 0.03368471;
                    case 303:
                        return 0.03325806;
                    case 305:
                        return 0.03283219;
                    case 307:
                        return 0.03240682;
                    case 309:
                        return 0.03198163;
                    case 311:
                        return 0.03155622;
                    case 313:
                        return 0.03113017;
                    case 315:
                        return 0.03070311;
                    case 317:
                        return 0.03027468;
                    case 319:
                        return 0.02984449;
                    case 321:
                        return 0.02941217;
                    case 323:
                        return 0.02897737;
                    case 325:
                        return 0.02853976;
                    case 327:
                        return 0.02809904;
                    case 329:
                        return 0.02765498;
                    case 331:
                        return 0.02720737;
                    case 333:
                        return 0.02675603;
                    case 335:
                        return 0.02630083;
                    case 337:
                        return 0.02584164;
                    case 339:
                        return 0.02537838;
                    case 341:
                        return 0.02491093;
                    case 343:
                        return 0.02443918;
                    case 345:
                        return 0.023963;
                    case 347:
                        return 0.02348228;
                    case 349:
                        return 0.0229969;
                    case 351:
                        return 0.0225068;
                    case 353:
                        return 0.02201188;
                    case 355:
                        return 0.02151205;
                    case 357:
                        return 0.0210072;
                    case 359:
                        return 0.02049724;
                    case 361:
                        return 0.01998207;
                    case 363:
                        return 0.01946158;
                    case 365:
                        return 0.0189357;
                    case 367:
                        return 0.01840436;
                    case 369:
                        return 0.01786755;
                    case 371:
                        return 0.01732527;
                    case 373:
                        return 0.01677752;
                    case 375:
                        return 0.01622429;
                    case 377:
                        return 0.01566557;
                    // Code 379 is the band that starts at x = 50: floor(200) = 200, and 2 * 188 +
                    // 3 = 379.
                    case 379:
                        return 0.01510137;
                    case 381:
                        return 0.01453168;
                    case 383:
                        return 0.01395655;
                    case 385:
                        return 0.01337599;
                    case 387:
                        return 0.01279002;
                    case 389:
                        return 0.01219862;
                    case 391:
                        return 0.01160178;
                    case 393:
                        return 0.01099951;
                    case 395:
                        return 0.01039181;
                    case 397:
                        return 0.009778674;
                    case 399:
                        return 0.009160206;
                    case 401:
                        return 0.008536515;
                    case 403:
                        return 0.007907703;
                    case 405:
                        return 0.007273858;
                    case 407:
                        return 0.006635051;
                    case 409:
                        return 0.005991357;
                    case 411:
                        return 0.005342853;
                    case 413:
                        return 0.00468961;
                    case 415:
                        return 0.004031667;
                    case 417:
                        return 0.003369063;
                    case 419:
                        return 0.002701834;
                    case 421:
                        return 0.00203004;
                    case 423:
                        return 0.001353787;
                    // Code 425 covers x in [55.75, 56), the last positive coefficient.
                    case 425:
                        return 0.0006731871;
                    // Code 427 covers x in [56, 56.25), where the coefficients turn negative and
                    // keep falling to the end of the table.
                    case 427:
                        return -1.164243e-05;
                    case 429:
                        return -0.0007005782;
                    case 431:
                        return -0.001393487;
                    case 433:
                        return -0.00209024;
                    case 435:
                        return -0.00279071;
                    case 437:
                        return -0.003494777;
                    case 439:
                        return -0.004202342;
                    case 441:
                        return -0.004913313;
                    case 443:
                        return -0.005627608;
                    case 445:
                        return -0.006345155;
                    case 447:
                        return -0.00706591;
                    case 449:
                        return -0.007789855;
                    case 451:
                        return -0.008516982;
                    case 453:
                        return -0.009247289;
                    case 455:
                        return -0.009980776;
                    case 457:
                        return -0.01071744;
                    case 459:
                        return -0.01145729;
                    case 461:
                        return -0.01220033;
                    case 463:
                        return -0.01294656;
                    case 465:
                        return -0.01369602;
                    case 467:
                        return -0.01444873;
                    case 469:
                        return -0.0152047;
                    case 471:
                        return -0.01596391;
                    case 473:
                        return -0.01672633;
                    case 475:
                        return -0.01749194;
                    case 477:
                        return -0.01826071;
                    case 479:
                        return -0.01903264;
                    case 481:
                        return -0.01980774;
                    case 483:
                        return -0.02058601;
                    case 485:
                        return -0.02136743;
                    case 487:
                        return -0.02215194;
                    case 489:
                        return -0.02293947;
                    case 491:
                        return -0.02372995;
                    case 493:
                        return -0.02452329;
                    case 495:
                        return -0.02531942;
                    case 497:
                        return -0.02611824;
                    case 499:
                        return -0.02691967;
                    case 501:
                        return -0.02772361;
                    case 503:
                        return -0.02852995;
                    case 505:
                        return -0.02933859;
                    case 507:
                        return -0.03014943;
                    case 509:
                        return -0.03096239;
                    case 511:
                        return -0.03177738;
                    case 513:
                        return -0.0325943;
                    case 515:
                        return -0.03341306;
                    case 517:
                        return -0.03423357;
                    case 519:
                        return -0.03505572;
                    case 521:
                        return -0.03587944;
                    case 523:
                        return -0.03670461;
                    case 525:
                        return -0.03753114;
                    case 527:
                        return -0.03835893;
                    case 529:
                        return -0.03918787;
                    case 531:
                        return -0.04001784;
                    case 533:
                        return -0.04084875;
                    case 535:
                        return -0.04168049;
                    case 537:
                        return -0.04251296;
                    case 539:
                        return -0.04334605;
                    case 541:
                        return -0.04417966;
                    case 543:
                        return -0.04501367;
                    case 545:
                        return -0.04584797;
                    case 547:
                        return -0.04668244;
                    case 549:
                        return -0.04751699;
                    case 551:
                        return -0.04835153;
                    case 553:
                        return -0.04918598;
                    case 555:
                        return -0.05002026;
                    case 557:
                        return -0.05085429;
                    case 559:
                        return -0.05168799;
                    case 561:
                        return -0.05252129;
                    case 563:
                        return -0.05335413;
                    case 565:
                        return -0.05418643;
                    case 567:
                        return -0.05501815;
                    case 569:
                        return -0.05584924;
                    case 571:
                        return -0.05667963;
                    case 573:
                        return -0.05750928;
                    case 575:
                        return -0.05833815;
                    case 577:
                        return -0.05916621;
                    case 579:
                        return -0.05999341;
                    case 581:
                        return -0.06081974;
                    case 583:
                        return -0.06164514;
                    case 585:
                        return -0.06246959;
                    case 587:
                        return -0.06329306;
                    case 589:
                        return -0.0641155;
                    case 591:
                        return -0.06493689;
                    case 593:
                        return -0.0657572;
                    case 595:
                        return -0.0665764;
                    case 597:
                        return -0.06739446;
                    case 599:
                        return -0.06821134;
                    case 601:
                        return -0.06902699;
                    case 603:
                        return -0.06984138;
                    case 605:
                        return -0.07065444;
                    case 607:
                        return -0.07146614;
                    case 609:
                        return -0.07227641;
                    case 611:
                        return -0.0730852;
                    case 613:
                        return -0.07389245;
                    case 615:
                        return -0.07469811;
                    case 617:
                        return -0.07550212;
                    // Code 619 is the band that starts at x = 80: floor(320) = 320, and 2 * 308 +
                    // 3 = 619.
                    case 619:
                        return -0.07630443;
                    case 621:
                        return -0.07710499;
                    case 623:
                        return -0.07790377;
                    case 625:
                        return -0.07870072;
                    case 627:
                        return -0.0794958;
                    case 629:
                        return -0.080289;
                    case 631:
                        return -0.08108029;
                    case 633:
                        return -0.08186967;
                    case 635:
                        return -0.08265712;
                    case 637:
                        return -0.08344265;
                    case 639:
                        return -0.08422623;
                    case 641:
                        return -0.08500787;
                    case 643:
                        return -0.08578754;
                    case 645:
                        return -0.08656524;
                    case 647:
                        return -0.08734094;
                    case 649:
                        return -0.08811464;
                    case 651:
                        return -0.08888632;
                    case 653:
                        return -0.08965596;
                    case 655:
                        return -0.09042356;
                    case 657:
                        return -0.09118909;
                    case 659:
                        return -0.09195256;
                    case 661:
                        return -0.09271396;
                    case 663:
                        return -0.09347327;
                    case 665:
                        return -0.09423051;
                    case 667:
                        return -0.09498567;
                    case 669:
                        return -0.09573875;
                    case 671:
                        return -0.09648975;
                    case 673:
                        return -0.09723868;
                    case 675:
                        return -0.09798553;
                    case 677:
                        return -0.09873031;
                    case 679:
                        return -0.09947303;
                    case 681:
                        return -0.1002137;
                    case 683:
                        return -0.1009523;
                    case 685:
                        return -0.1016888;
                    case 687:
                        return -0.1024234;
                    case 689:
                        return -0.1031558;
                    case 691:
                        return -0.1038863;
                    case 693:
                        return -0.1046147;
                    case 695:
                        return -0.1053411;
                    case 697:
                        return -0.1060655;
                    // Code 699 covers x in [90, 90.25), so an age capped at 90 by the code 4
                    // branch in the calculate methods lands here.
                    case 699:
                        return -0.1067878;
                }
                // Reached only on a code without a label, which the range check and the full label
                // set exclude. It falls to the shared return of 0.0.
                break;
            // Any splno other than 0 or 1 has no table and gets 0.0 from the final return.
            default:
                break;
        }
        // Shared result for every path that leaves the outer switch without a coefficient.
        return 0.0;
    }

	/**
	 * Returns the L spline value for the patient's age and the parameter's code. The age is capped
	 * at 95, or at 90 for codes 4 and 5, and the code is mapped to a table index. A non-integer
	 * age is blended from lookups at the quarter-step ages just below and above it, and an integer
	 * age is looked up directly. Gender picks the coefficient table, so only gender 0 with a table
	 * 3 code, or gender 1 with code 4 (table 5), can give a nonzero result.
	 */
	public double calculateLspline(Patient patient, SpiroParameter parameter) throws Exception {
		// The age stays a double so a fractional age such as 40.3 can reach the interpolation
		// below.
		double age = patient.getAge();
		// Ages above 95 are capped, so they become the integer 95 and skip interpolation. Table 0
		// gives the same coefficient for every x from 95 anyway.
		if (age > 95.0) {
			age = 95.0;
		}
		// The code alone chooses the table; the gender is applied only at lookup time.
		int code = parameter.getCODE();
		// Map the parameter code to its spline table
		int tableIndex = 1;
		// Codes 1, 11, 12, 17 and 22 to 26 keep table 1. Codes 2 and 18 use table 2, codes 10, 13,
		// 19 and 21 use table 3, code 5 uses table 4 and code 4 uses table 5. Any other code, such
		// as 3, gets table 0, for which lookupSplineFunction holds no coefficients.
		switch (code) {
			// These codes reach break with tableIndex still at its initial 1.
			case 1:
			case 11:
			case 12:
			case 17:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
				break;
			case 2:
			case 18:
				tableIndex = 2;
				break;
			// Code 4 caps the age at 90 after the cap at 95. An age of 93 becomes 90 and reads
			// code 699, the last entry of the gender 1 table that holds table 5 coefficients.
			// Above 90.25 that table would give 0.0.
			case 4:
				if (age > 90.0) {
					age = 90.0;
				}
				tableIndex = 5;
				break;
			// Code 5 applies the same cap at 90 but maps to table 4, for which no coefficients
			// exist, so its L value is 0.0 for any finite age.
			case 5:
				if (age > 90.0) {
					age = 90.0;
				}
				tableIndex = 4;
				break;
			// These four codes share table 3, which has coefficients only for gender 0.
			case 10:
			case 13:
			case 19:
			case 21:
				tableIndex = 3;
				break;
			// Unlisted codes get table 0, and every lookup for it returns 0.0.
			default:
				tableIndex = 0;
				break;
		}
		// Non-integer age: interpolate linearly between the neighbouring table ages
		if ((int) age != age) {
			// Worked bracket for age 40.3: 40.55 floors to 40.5 on the quarter grid and 40.05
			// ceils to 40.25, so the lookups read 40.25 and 40.5. An age already on a quarter step
			// is bracketed half a step away: 40.5 gives 40.75 and 40.25.
			Double upperAgeInput = age + 0.25;
			Double lowerAgeInput = age - 0.25;
			double upperAge = upperTableAge(upperAgeInput.doubleValue());
			double lowerAge = lowerTableAge(lowerAgeInput.doubleValue());
			// Both lookups use the gender as table selector. Near a table's edge one side can fall
			// outside it: age 2.9 brackets 2.75, which gives 0.0, and 3.0, so the result is 0.6 of
			// the coefficient at 3.0.
			double lowerValue = lookupLspline(tableIndex, lowerAge, patient.getGender());
			double upperValue = lookupLspline(tableIndex, upperAge, patient.getGender());
			// Guards against dividing by zero. If the two grid ages ever coincided, the method
			// would fall back to a direct lookup at the age itself.
			if (upperAge != lowerAge) {
				// Linear blend. For 40.3 the weight is (40.3 - 40.25) / (40.5 - 40.25) = 0.2,
				// which gives 0.8 of the value at 40.25 plus 0.2 of the value at 40.5.
				return lowerValue + (upperValue - lowerValue) / (upperAge - lowerAge) * (age - lowerAge);
			}
		}
		// Integer ages land exactly on a grid entry. Age 40 reads x = 40, which is code 2 * (160 -
		// 12) + 3 = 299 in either table.
		return lookupLspline(tableIndex, age, patient.getGender());
	}

	/**
	 * Has the same age caps, code-to-table mapping and quarter-step interpolation as
	 * calculateLspline, but every lookup goes to lookupMspline, which returns 0.0. So any finite
	 * age gives 0.0 for every code. The table index and capped age are still computed and passed
	 * on, so coefficients placed in lookupMspline would be read with the same mapping as the L
	 * path.
	 */
	public double calculateMspline(Patient patient, SpiroParameter parameter) throws Exception {
		// Read once. A fractional age is kept so it can take the interpolation path below.
		double age = patient.getAge();
		// Caps at 95; a capped age is the integer 95 and goes straight to a single lookup.
		if (age > 95.0) {
			age = 95.0;
		}
		// Only the code decides the table; gender is passed along to the lookup unchanged.
		int code = parameter.getCODE();
		// Map the parameter code to its spline table
		int tableIndex = 1;
		// Same code groups as the L path: 1, 11, 12, 17 and 22 to 26 stay at 1; 2 and 18 give 2;
		// 10, 13, 19 and 21 give 3; 5 gives 4; 4 gives 5; the rest give 0.
		switch (code) {
			case 1:
			case 11:
			case 12:
			case 17:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
				break;
			case 2:
			case 18:
				tableIndex = 2;
				break;
			// Code 4 gets the extra cap at 90, so an age of 92.5 becomes the integer 90 and skips
			// interpolation.
			case 4:
				if (age > 90.0) {
					age = 90.0;
				}
				tableIndex = 5;
				break;
			// Code 5 also caps at 90 and uses table 4.
			case 5:
				if (age > 90.0) {
					age = 90.0;
				}
				tableIndex = 4;
				break;
			case 10:
			case 13:
			case 19:
			case 21:
				tableIndex = 3;
				break;
			// Codes outside the listed groups fall to table 0.
			default:
				tableIndex = 0;
				break;
		}
		// Non-integer age: interpolate linearly between the neighbouring table ages
		if ((int) age != age) {
			// For age 63.6 the inputs are 63.85 and 63.35, which the grid helpers turn into 63.75
			// and 63.5.
			Double upperAgeInput = age + 0.25;
			Double lowerAgeInput = age - 0.25;
			double upperAge = upperTableAge(upperAgeInput.doubleValue());
			double lowerAge = lowerTableAge(lowerAgeInput.doubleValue());
			// Both calls return 0.0 here, so the blend below is 0.0 plus 0.0 scaled by a finite
			// factor.
			double lowerValue = lookupMspline(tableIndex, lowerAge, patient.getGender());
			double upperValue = lookupMspline(tableIndex, upperAge, patient.getGender());
			// Avoids a division by zero if both grid ages were equal, falling through to the
			// direct lookup.
			if (upperAge != lowerAge) {
				// Weight for 63.6 is (63.6 - 63.5) / 0.25 = 0.4 toward the upper value.
				return lowerValue + (upperValue - lowerValue) / (upperAge - lowerAge) * (age - lowerAge);
			}
		}
		// Integer ages, including capped ones, take this single lookup.
		return lookupMspline(tableIndex, age, patient.getGender());
	}

	/**
	 * Has the same structure as the L and M methods: it caps the age, maps the code to a table,
	 * and either interpolates across the quarter grid or looks up directly. Its lookups go to
	 * lookupSspline, which returns 0.0, so a finite age gives 0.0 for every code and gender.
	 */
	public double calculateSspline(Patient patient, SpiroParameter parameter) throws Exception {
		// A fractional age such as 7.1 takes the interpolation branch; 7.0 does not.
		double age = patient.getAge();
		// Caps at 95, so an age of 101.3 becomes 95.0 and is looked up directly.
		if (age > 95.0) {
			age = 95.0;
		}
		// The code is the only input to table selection here.
		int code = parameter.getCODE();
		// Map the parameter code to its spline table
		int tableIndex = 1;
		// The mapping matches the other two methods case for case, so a code keeps the same table
		// index across L, M and S.
		switch (code) {
			case 1:
			case 11:
			case 12:
			case 17:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
				break;
			case 2:
			case 18:
				tableIndex = 2;
				break;
			// Code 4 caps at 90 and maps to table 5.
			case 4:
				if (age > 90.0) {
					age = 90.0;
				}
				tableIndex = 5;
				break;
			// Code 5 caps at 90 and maps to table 4.
			case 5:
				if (age > 90.0) {
					age = 90.0;
				}
				tableIndex = 4;
				break;
			case 10:
			case 13:
			case 19:
			case 21:
				tableIndex = 3;
				break;
			// Any code not listed above, for example 3, gets table 0.
			default:
				tableIndex = 0;
				break;
		}
		// Non-integer age: interpolate linearly between the neighbouring table ages
		if ((int) age != age) {
			// For age 7.1 the inputs are 7.35 and 6.85, which the grid helpers turn into 7.25 and
			// 7.0.
			Double upperAgeInput = age + 0.25;
			Double lowerAgeInput = age - 0.25;
			double upperAge = upperTableAge(upperAgeInput.doubleValue());
			double lowerAge = lowerTableAge(lowerAgeInput.doubleValue());
			// Both lookups give 0.0, whatever the bracketing ages are.
			double lowerValue = lookupSspline(tableIndex, lowerAge, patient.getGender());
			double upperValue = lookupSspline(tableIndex, upperAge, patient.getGender());
			// Keeps the division below from using a zero width; if the widths matched, the method
			// would use the direct lookup.
			if (upperAge != lowerAge) {
				// For 7.1 the weight is (7.1 - 7.0) / 0.25 = 0.4 toward the 7.25 value.
				return lowerValue + (upperValue - lowerValue) / (upperAge - lowerAge) * (age - lowerAge);
			}
		}
		// Integer and capped ages are looked up once at the age itself.
		return lookupSspline(tableIndex, age, patient.getGender());
	}

	/**
	 * L spline of a table at a table age. lookupSplineFunction holds the L coefficients with one
	 * table per gender: gender 0 has them for table 3 (FEV1/FVC, held flat from 95), gender 1 for
	 * table 5 (FEF75, up to 90). Any other table, age or gender has no L spline and gives 0.0.
	 */
	double lookupLspline(int tableIndex, double age, int gender) throws Exception {
		// Argument order matters. tableIndex goes into the index slot i and gender into the table
		// selector splno, so gender 0 reads table 0 and gender 1 reads table 1 of
		// lookupSplineFunction. Swapping them would give 0.0 for genders 0 and 1, since the index
		// test needs 3 or 5. The age should already be a grid value; otherwise the floor inside
		// the lookup picks the quarter band it falls in.
		return lookupSplineFunction(tableIndex, age, gender);
	}

	/**
	 * M spline of a table at a table age. The class holds no M coefficients, so every table gives
	 * 0.0, as lookupSplineFunction does for a table it lacks.
	 */
	double lookupMspline(int tableIndex, double age, int gender) throws Exception {
		// Ignores all three arguments, so calculateMspline's interpolation always blends 0.0 with
		// 0.0.
		return 0.0;
	}

	/**
	 * S spline of a table at a table age. The class holds no S coefficients, so every table gives
	 * 0.0, as lookupSplineFunction does for a table it lacks.
	 */
	double lookupSspline(int tableIndex, double age, int gender) throws Exception {
		// Ignores all three arguments, so calculateSspline's interpolation always blends 0.0 with
		// 0.0.
		return 0.0;
	}

	/**
	 * Table ages step by 0.25. Given age + 0.25, this is the last table age at or below it, which
	 * is the first table age above a non-grid age: 40.3 gives 40.55 and then 40.5.
	 */
	double upperTableAge(double age) {
		// Multiplying by 4 turns quarter steps into whole units so floor can work on them. Because
		// 0.25 is exact in binary, a grid input such as 40.75 comes back unchanged (163 / 4), and
		// 95.15 from an age of 94.9 gives 95, the cap code of table 0.
		return Math.floor(age * 4) / 4;
	}

	/**
	 * Given age − 0.25, the first table age at or above it, which is the last table age below a
	 * non-grid age: 40.3 gives 40.05 and then 40.25.
	 */
	double lowerTableAge(double age) {
		// Ceil mirrors the floor above. 2.65 from an age of 2.9 gives ceil(10.6) = 11 and so 2.75,
		// which lies below 3 and looks up 0.0 in both tables. A grid input such as 40.25 is
		// returned as it is.
		return Math.ceil(age * 4) / 4;
	}
}
